package unnamed;

/**
 * Continuation that re-enters the owner's emit after a suspension resumes.
 */
public final class SuspendContinuation extends Continuation2 {
    public int label;

    public final PreferenceFlowMapper owner;
    public Object result;

    public SuspendContinuation(final PreferenceFlowMapper owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        result = o;
        // The sign bit marks the label as resumed so emit continues instead of starting over.
        label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
