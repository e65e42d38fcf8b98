/*
 * Continuation for FlowTransformRunner.run. On resume it keeps the result, sets the top bit of
 * label and calls run again with itself, so run can tell a resumption from a first call.
 */
package unnamed;

public final class FlowTransformContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final FlowTransformRunner owner;

    public FlowTransformContinuation(FlowTransformRunner runner, Continuation completion) {
        super(completion);
        this.owner = runner;
    }

    @Override
    public final Object resume(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
