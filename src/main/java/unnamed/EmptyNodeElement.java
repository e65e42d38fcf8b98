/*
 * Stateless modifier element whose equality is by identity, so INSTANCE equals only itself; each
 * createNode call builds a fresh node, and updateNode has nothing to copy.
 */
package unnamed;

public final class EmptyNodeElement extends NodeElement {
    public static final EmptyNodeElement INSTANCE = new EmptyNodeElement();

    @Override
    public final boolean equals(Object obj) {
        return obj == this;
    }

    @Override
    public final int hashCode() {
        return 1739042953;
    }

    @Override
    public final ModifierNode createNode() {
        return new ModifierNodeImpl(0, null, 15);
    }

    @Override
    public final void updateNode(ModifierNode modifierNode) {
    }
}
