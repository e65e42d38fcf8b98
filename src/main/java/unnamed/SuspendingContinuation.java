/*
 * Continuation frame whose fields hold the state of a suspended collect call on host.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationBase
{
    public Object currentValue;
    public ValueCollector collector;
    public StateFlowSlot slot;
    public ActiveJob job;
    public Object lastValue;
    public Object resultValue;
    /**
     * Its lower bits hold the resume point; the top bit is set on each resume.
     */
    public int label;
    public final StateHolder host;

    public SuspendingContinuation(final StateHolder host, final Resumable continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(final Object resultValue) {
        this.resultValue = resultValue;
        // Sets only the sign bit and keeps the lower bits, then runs host.collect again with this
        // frame.
        this.label |= Integer.MIN_VALUE;
        host.collect(null, this);
        // Reports suspended no matter what collect returned.
        return SuspendMarker.COROUTINE_SUSPENDED;
    }
}
