/*
 * A modifier node that holds an interaction source, an enabled flag and a PlaylistLoader callback,
 * with strokeWidth fixed at NaN. I0 and K both make the same call, passing Checks.C this node and
 * a new NodeCallback(this, 1).
 */
package unnamed;

public final class SelectableNode extends ModifierNodeBase implements Marker, ObserverNode {
    public final InteractionEvents interactionSource;
    public final boolean enabled;
    public final float strokeWidth;
    public final PlaylistLoader callback;
    public NodeDelegate focusState;

    public SelectableNode(InteractionEvents interactionSource, boolean enabled, PlaylistLoader callback) {
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.strokeWidth = Float.NaN;
        this.callback = callback;
    }

    public final void I0() {
        Checks.C(this, new NodeCallback(this, 1));
    }

    public final void K() {
        Checks.C(this, new NodeCallback(this, 1));
    }
}
