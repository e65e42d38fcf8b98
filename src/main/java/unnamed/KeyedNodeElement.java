/*
 * Element that creates or updates a KeyedModifierNode holding a FocusState and always sets enabled
 * to true. Two elements are equal when their values are equal, compared null-safely.
 */
package unnamed;

public final class KeyedNodeElement extends NodeElement {
    public final FocusState value;

    public KeyedNodeElement(FocusState focusState) {
        this.value = focusState;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof KeyedNodeElement) {
            FocusState focusState2 = ((KeyedNodeElement) obj).value;
            if (ObjectsUtil.areEqualNullable(this.value, focusState2)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash mixes the value's hash with the constant 31 and false, then adds
        // Boolean.hashCode(true), which is 1231.
        int combined = StringTemplates.combineHash(this.value.hashCode() * 31, 31, false);
        return Boolean.hashCode(true) + combined;
    }

    @Override
    public final ModifierNode createNode() {
        KeyedModifierNode keyedModifierNode = new KeyedModifierNode();
        keyedModifierNode.value = this.value;
        keyedModifierNode.enabled = true;
        return keyedModifierNode;
    }

    @Override
    public final void updateNode(ModifierNode modifierNode) {
        // The existing node is updated in place, so this cast expects a node built by createNode.
        KeyedModifierNode keyedModifierNode = (KeyedModifierNode) modifierNode;
        keyedModifierNode.value = this.value;
        keyedModifierNode.enabled = true;
    }
}
