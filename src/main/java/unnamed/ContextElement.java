/*
 * A context element whose methods switch on kind, but every switch except the one in getKey runs
 * the same ListKt call in both branches. In getKey, kind 0 reports the shared KEY and any other
 * kind reports the element itself as its own key. SHARED is a kind-1 instance.
 */
package unnamed;

public final class ContextElement implements ContextEntry, ContextKey {
    public final int kind;
    /**
     * The key that every kind-0 instance reports from getKey.
     */
    public final static EntryKey KEY = new EntryKey( 7);
    public final static ContextElement SHARED = new ContextElement(1);

    public ContextElement(int kind) {
        this.kind = kind;
    }

    /**
     * Both branches call ListKt.contextWithout with this element and key, so kind has no effect
     * here.
     */
    @Override
    public final RetryPolicy plusElement(ContextKey key) {
        switch (kind) {
            default:
                return ListKt.contextWithout(this, key);
            case 0:
                return ListKt.contextWithout(this, key);
        }
    }

    /**
     * Both branches call ListKt.contextPlus with this element and context.
     */
    @Override
    public final RetryPolicy intersect(RetryPolicy context) {
        switch (kind) {
            default:
                return ListKt.contextPlus(this, context);
            case 0:
                return ListKt.contextPlus(this, context);
        }
    }

    @Override
    public final ContextEntry minusKey(ContextKey key) {
        switch (kind) {
            default:
                return ListKt.elementFor(this, key);
            case 0:
                return ListKt.elementFor(this, key);
        }
    }

    /**
     * Only this method behaves differently by kind: kind 0 returns KEY, and any other kind returns
     * this.
     */
    @Override
    public final ContextKey getKey() {
        switch (kind) {
            default:
                return this;
            case 0:
                return KEY;
        }
    }

    /**
     * Applies operation once, with initial and this element; fold(op, x) returns op.apply(x,
     * this).
     */
    @Override
    public final Object fold(PairFunction operation, Object initial) {
        switch (kind) {
            default:
                return operation.apply(initial, this);
            case 0:
                return operation.apply(initial, this);
        }
    }
}
