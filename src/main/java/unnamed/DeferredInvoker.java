/*
 * When invoked, closes the owner's span by clearing its open flag and stamps it with the captured
 * start and end times in milliseconds. It then passes the span to the source holder's callback, if
 * one is set, and returns the unit value.
 */
package unnamed;

public final class DeferredInvoker implements ValueSource {
    public final LayoutNodeBase owner;
    public final long startMs;
    public final long endMs;
    public final Source source;

    public DeferredInvoker(LayoutNodeBase layoutNodeBase, long startMs, long endMs, Source source) {
        this.owner = layoutNodeBase;
        this.startMs = startMs;
        this.endMs = endMs;
        this.source = source;
    }

    @Override
    public final Object get() {
        LayoutNodeBase layoutNodeBase = this.owner;
        layoutNodeBase.getSpan().open = false;
        layoutNodeBase.getSpan().startMs = this.startMs;
        layoutNodeBase.getSpan().endMs = this.endMs;
        UnaryFunction callback = this.source.holder.getCallback();
        if (callback != null) {
            callback.apply(layoutNodeBase.getSpan());
        }
        return UnitValue.INSTANCE;
    }
}
