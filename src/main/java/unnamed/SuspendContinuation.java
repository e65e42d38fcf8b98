package unnamed;

/**
 * Two continuations in one class, chosen by which owner is set. Built with a PreferenceFlowMapper
 * owner, it re-enters the owner's emit after a suspension resumes. Built with the completion alone,
 * it re-enters th0.f and keeps that function's locals (mapper, firstValue, orientation,
 * secondValue, holder) across the suspension. The mapper's continuation named its base
 * Continuation2; both bases take the completion and are resumed through invokeSuspend, and the
 * class extends x30 for both.
 */
public final class SuspendContinuation extends x30 {
    public dy0 mapper;
    public k93 firstValue;
    public u52 orientation;
    public k93 secondValue;
    public jl2 holder;
    public Object result;
    public int label;

    /** Null in the th0.f continuation. */
    public final PreferenceFlowMapper owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        if (this.owner != null) {
            // The sign bit marks the label as resumed so emit continues instead of starting over.
            this.label |= Integer.MIN_VALUE;
            return this.owner.emit(null, this);
        }
        // Setting the sign bit marks this continuation as resumed, so the callee can tell a
        // resumption from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return th0.f(null, 0L, null, this);
    }

    public SuspendContinuation(w30 completion) {
        super(completion);
        this.owner = null;
    }

    public SuspendContinuation(final PreferenceFlowMapper owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }
}
