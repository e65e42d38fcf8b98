package unnamed;

public final class SuspendContinuation extends x30 {
    public dy0 mapper;
    public k93 firstValue;
    public u52 orientation;
    public k93 secondValue;
    public jl2 holder;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this continuation as resumed, so the callee can tell a
        // resumption from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return th0.f(null, 0L, null, this);
    }

    public SuspendContinuation(w30 completion) {
        super(completion);
    }
}
