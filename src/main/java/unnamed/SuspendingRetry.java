/*
 * Continuation frame for a suspended run call on host that keeps a source and the last result
 * value.
 */
package unnamed;

public final class SuspendingRetry extends ContinuationBase
{
    public RetrySource source;
    public Object resultValue;
    public int label;
    public final RetryRunner host;

    public SuspendingRetry(final RetryRunner host, final ContinuationBase continuationBase) {
        super(continuationBase);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(final Object resultValue) {
        this.resultValue = resultValue;
        // Sets the sign bit of label, keeps its lower bits and runs host.run again with this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return host.run(this);
    }
}
