/*
 * Subscriber that passes everything it receives, after unwrapping, to an upstream Continuation.
 */
package unnamed;

public class ForwardingSubscriber extends BaseSubscriber implements Copyable {
    public final Continuation upstream;

    public ForwardingSubscriber(Continuation upstream, CoroutineScope coroutineScope) {
        super(coroutineScope, true);
        this.upstream = upstream;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onUnsubscribed() {
    }

    @Override
    public final Copyable copy() {
        Continuation continuation = this.upstream;
        if (continuation instanceof Copyable) {
            return (Copyable) continuation;
        }
        return null;
    }

    @Override
    public void onValue(Object obj) {
        // Values resume the upstream through its intercepted form, while onEvent below delivers
        // straight to the upstream without interception.
        KeyMapRegistry.resume(ComposeUtils2Library.intercepted(this.upstream), ObjectsUtil.unwrapValue(obj));
    }

    @Override
    public void onEvent(Object obj) {
        this.upstream.deliver(ObjectsUtil.unwrapValue(obj));
    }
}
