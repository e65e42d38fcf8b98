/*
 * Resumes LockedGroupsFlow.emit after a suspension. invokeSuspend stores the result, sets the sign
 * bit of label, and calls emit again with a null value and this continuation, returning what emit
 * returns.
 */
package unnamed;

public final class ContinuationImpl2 extends ContinuationBase {

    public Object result;
    public int label;
    public final LockedGroupsFlow owner;

    public ContinuationImpl2(LockedGroupsFlow lockedGroupsFlow, Continuation continuation) {
        super(continuation);
        owner = lockedGroupsFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
