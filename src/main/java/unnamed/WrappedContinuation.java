/*
 * Continuation frame for TaskListRunner.runAll. L$0, L$1, I$0 and I$1 keep the suspended call's
 * locals, and resuming re-enters runAll with this frame.
 */
package unnamed;

public final class WrappedContinuation extends ContinuationBase {
    public PendingTask L$0;
    public Object[] L$1;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;

    public final TaskListRunner this$0;

    public WrappedContinuation(TaskListRunner taskListRunner, ContinuationBase context) {
        super(context);

        this.this$0 = taskListRunner;
    }

    @Override
    public final Object s(Object result) {
        this.result = result;
        // The sign bit marks the frame as resumed.
        label |= 0x80000000;
        return this.this$0.runAll(null, this);
    }
}
