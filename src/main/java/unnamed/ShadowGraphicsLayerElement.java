/*
 * Modifier element describing a shadow layer with a fixed elevation of 3, a shape, a clip flag, an
 * ambient colour and a spot colour. create builds a ShadowNode around a ShadowUpdater for this
 * element. update swaps in a new updater and, when the node is attached, passes it to the wrapped
 * coordinator's layer. equals, hashCode and toString all cover these same values.
 */
package unnamed;

public final class ShadowGraphicsLayerElement extends NodeElement {
  public final ShadowShape shape;

  public final boolean clip;

  public final long ambientColor;

  public final long spotColor;

  public ShadowGraphicsLayerElement(ShadowShape shape, boolean clip, long ambientColor,
      long spotColor) {
    this.shape = shape;
    this.clip = clip;
    this.ambientColor = ambientColor;
    this.spotColor = spotColor;
  }

  @Override
  public final ModifierNode create() {
    return new ShadowNode(new ShadowUpdater(21, this));
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ShadowGraphicsLayerElement)) {
      return false;
    }
    ShadowGraphicsLayerElement w = (ShadowGraphicsLayerElement) other;
    return DpValue.equalsValue(3.0f, 3.0f) && ObjectsUtil.areEqualNullable(shape, w.shape)
        && clip == w.clip && PackedUtils.areEqual(ambientColor, w.ambientColor)
        && PackedUtils.areEqual(spotColor, w.spotColor);
  }

  @Override
  public final void update(ModifierNode node) {
    ShadowNode shadowNode = (ShadowNode) node;
    // Each update builds a fresh updater tied to the new element.
    ShadowUpdater updater = new ShadowUpdater(21, this);
    shadowNode.layerBlock = updater;
    // A detached node only keeps the new block. An attached node also hands the block to its
    // wrapped coordinator, if it has one.
    if (shadowNode.node.isAttached) {
      NodeCoordinator wrapped = NodeLookup.requireCoordinator(shadowNode, 2).wrapped;
      if (wrapped != null) {
        wrapped.updateLayerBlock(updater, true);
      }
    }
  }

  @Override
  public final int hashCode() {
    // Folds the elevation, shape, clip and both colours into the result, in that order, with
    // multiplier 31.
    int result = Float.hashCode(3.0f) * 31;
    result = CommonHelpers.combineBoolean((shape.hashCode() + result) * 31, 31, clip);
    result = Errors.combineLong(ambientColor, result, 31);
    return Long.hashCode(spotColor) + result;
  }

  @Override
  public final String toString() {
    String string5 = Errors.joinAll(
        new StringBuilder("ShadowGraphicsLayerElement(elevation=").append(DpValue.format(3.0f))
            .append(", shape=").append(shape).append(", clip=").append(clip)
            .append(", ambientColor=").append(StopEntry.format(ambientColor)).append(", spotColor="),
        StopEntry.format(spotColor), ")");
    return string5;
  }
}
