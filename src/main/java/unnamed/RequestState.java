/*
 * Pairs a bounds provider with a pending continuation and formats both as text.
 */
package unnamed;

public final class RequestState {
    public final BoundsProvider bounds;
    public final PendingContinuation continuation;

    public RequestState(BoundsProvider bounds, PendingContinuation continuation) {
        this.bounds = bounds;
        this.continuation = continuation;
    }

    @Override
    public final String toString() {
        PendingContinuation continuation = this.continuation;
        // When the continuation's context has no NAME element, the text is "Request@" plus this
        // object's hash in hex (a hash of 255 gives "Request@ff"), then the current bounds and the
        // continuation.
        if (continuation.context.get(ContextKeys.NAME) == null) {
            int hashCode = hashCode();
            Radix.check(16);
            String hexString = Integer.toString(hashCode, 16);
            return "Request@" + hexString + "(currentBounds()=" + this.bounds.currentBounds() + ", continuation=" + continuation + ")";
        }
        Failures.raise();
        return null;
    }
}
