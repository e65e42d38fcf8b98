/*
 * Continuation frame for a suspending RendezvousChannel.G call. Resuming it stores the result and
 * re-enters G with this frame.
 */
package unnamed;

public final class ResultContinuation2 extends ContinuationBase {
    public Object result;
    public int label;

    public final RendezvousChannel owner;

    public ResultContinuation2(RendezvousChannel channel, ContinuationBase context) {
        super(context);

        this.owner = channel;
    }

    @Override
    public final Object s(Object result) {
        this.result = result;
        // Setting the sign bit of label marks the frame as being resumed.
        label |= 0x80000000;

        Object obj = this.owner.G(null, 0, 0L, this);
        // A result that didn't suspend is wrapped in ChannelResult.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return new ChannelResult(obj);
    }
}
