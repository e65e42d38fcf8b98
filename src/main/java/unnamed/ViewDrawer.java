/*
 * Draws item n by passing the delegate, ItemKeys.toKey(n) and the platform draw context to
 * NodeOps.apply.
 */
package unnamed;

public class ViewDrawer extends NodeBase {
    public ViewDrawer() {
    }

    public ViewDrawer(NodeSpec nodeSpec) {
        super(nodeSpec);
    }

    @Override
    public void drawItem(int n, DrawContext drawContext) {
        NodeOps.apply(this.delegate, ItemKeys.toKey(n), drawContext.toPlatform());
    }
}
