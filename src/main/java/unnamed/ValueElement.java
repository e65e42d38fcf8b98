/*
 * Modifier element carrying a ScrollState. create puts the state into a new ScrollNode, and update
 * swaps it in only when the node's current state differs under nullable equality.
 */
package unnamed;

final class ValueElement extends NodeElement {
  public final ScrollState value;

  public ValueElement(ScrollState value) {
    this.value = value;
  }

  @Override
  public final ModifierNode create() {
    ScrollNode scrollNode = new ScrollNode();
    scrollNode.state = this.value;
    return scrollNode;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ValueElement)) {
      return false;
    }
    if (!ObjectsUtil.areEqualNullable(((ValueElement) other).value, this.value)) {
      return false;
    }
    return true;
  }

  @Override
  public final void update(ModifierNode node) {
    ScrollNode scrollNode = (ScrollNode) node;
    ScrollState state = scrollNode.state;
    ScrollState s1 = this.value;
    // When the state differs, the node is invalidated first and then takes the new state. An equal
    // state leaves the node alone.
    if (!ObjectsUtil.areEqualNullable(state, s1)) {
      scrollNode.invalidateState();
      scrollNode.state = s1;
    }
  }

  @Override
  public final int hashCode() {
    return this.value.hashCode() * 31;
  }
}
