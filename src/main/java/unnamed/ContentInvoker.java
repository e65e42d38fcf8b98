/*
 * Keeps a fixed set of arguments and replays them. On each call to i, it passes them together with
 * the given composer to on.g, ignores its second argument, and returns qj3.a.
 */
package unnamed;

public final class ContentInvoker implements ry0 {
    public final PlaylistAccount state;
    public final boolean enabled;
    public final long startOffset;
    public final by0 onStart;
    public final by0 onEnd;
    public final bw1 modifier;
    public final int changed;

    public ContentInvoker(PlaylistAccount state, boolean enabled, long startOffset, by0 onStart, by0 onEnd, bw1 modifier, int changed) {
        this.state = state;
        this.enabled = enabled;
        this.startOffset = startOffset;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object i(Object composer, Object changedFlags) {
        kz0 composerValue = (kz0) composer;
        // Bit 0 of the stored value is forced on before np1.B transforms it, e.g. a stored 6
        // enters np1.B as 7.
        int newChanged = np1.B(this.changed | 1);
        on.g(this.state, this.enabled, this.startOffset, this.onStart, this.onEnd, this.modifier, composerValue, newChanged);
        return qj3.a;
    }
}
