/*
 * resumeWith flags state, stores the result, then hands the frame to its owning dispatcher and
 * returns what dispatch returns.
 */
package unnamed;

/**
 * A frame representing a call that has been suspended, and
 * that will eventually be resumed.
 */
public final class ResumableFrame extends FrameBase {

    public final Dispatcher owner;
    public int state;
    public Object result;

    public ResumableFrame(Dispatcher owner, FrameBase caller) {
        super(caller);
        this.owner = owner;
    }

    @Override public final Object resumeWith(final Object result) {
        /*
            Sets the highest-order bit of the `state` field.
         */
        this.state |= 0b1000_0000_0000_0000_0000_0000_0000_0000;
        this.result = result;
        // Both fields are written before dispatch, so the dispatcher already sees them.
        return owner.dispatch(this);
    }
}
