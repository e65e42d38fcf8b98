/*
 * Continuation for SuspendBlock.execute that keeps the resumed result, the state label and one
 * PendingItem across suspensions. On resume it sets the top bit of label and calls execute again
 * with itself.
 */
package unnamed;

public final class ResumableContinuation extends ContinuationBase {

    public Object result;
    public int label;
    public PendingItem spilledItem;
    public final SuspendBlock owner;

    public ResumableContinuation(SuspendBlock block, Continuation completion) {
        super(completion);
        this.owner = block;
    }

    @Override
    public final Object resume(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
