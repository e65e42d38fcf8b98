/*
 * On resume, stores the result, sets the sign bit of label and calls this$0.emit again with null
 * and itself as continuation.
 */
package unnamed;

public final class LoadContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final LockedGroupsFlow this$0;

    public LoadContinuation(LockedGroupsFlow lockedGroupsFlow, Continuation continuation) {
        super(continuation);
        this.this$0 = lockedGroupsFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
