/*
 * Lookahead-pass placeable for a LayoutNode. Density, font scale, parent data and layout direction
 * come from that node, and neighbouring placeables are found through its previous and next links.
 * setMeasureResult must be called before placing, because placeAt and setPosition reach
 * getMeasureResult, which throws an illegal-state error while no result is stored. Placing records
 * the position and applies the result unless placingForAlignment is set, then places children
 * unless shallowPlacing is set.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/// Placeable used for the lookahead pass of a [LayoutNode].
public abstract class LookaheadPlaceable extends LayoutNodeBase implements Measurable {

    /// The node this placeable belongs to.
    public final LayoutNode nodeCoordinator;

    public final CoordinatesWrapper alignmentLinesOwner;

    public final LayoutNodeCache layoutNodeCache;

    /**
     * Last position given to setPosition, starting at 0; placeSelf reads it and sumOffsetTo adds
     * it up.
     */
    public long measuredPosition;

    /**
     * Copy of the latest measure result's alignment lines, created the first time they change and
     * afterwards cleared and refilled in place.
     */
    public LinkedHashMap alignmentLines;

    public MeasureResult measureResult;

    public LookaheadPlaceable(LayoutNode nodeCoordinator) {
        this.nodeCoordinator = nodeCoordinator;
        this.measuredPosition = 0L;
        this.alignmentLinesOwner = new CoordinatesWrapper(this);
        LayoutNodeCache empty = Ids.EMPTY;
        this.layoutNodeCache = new LayoutNodeCache();
    }

    @Override
    public final MeasureResult getMeasureResult() {
        MeasureResult measureResult = this.measureResult;
        if (measureResult == null) {
            throw Errors.illegalState("LookaheadDelegate has not been measured yet when measureResult is requested.");
        }
        return measureResult;
    }

    @Override
    public final LayoutNodeBase getPreviousPlaceable() {
        LayoutNode previous = this.nodeCoordinator.previous;
        return previous != null ? previous.getLookaheadDelegate() : null;
    }

    @Override
    public final long getMeasuredPosition() {
        return this.measuredPosition;
    }

    @Override
    public final boolean isLookingAhead() {
        return true;
    }

    @Override
    public final float getDensity() {
        return this.nodeCoordinator.getDensity();
    }

    @Override
    public final ComposeNodeKeys getLayoutNode() {
        return this.nodeCoordinator.node;
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return this.nodeCoordinator.node.layoutDirection;
    }

    @Override
    public final float getFontScale() {
        return this.nodeCoordinator.getFontScale();
    }

    @Override
    public final Object getParentData() {
        return this.nodeCoordinator.getParentData();
    }

    @Override
    public final AlignmentLines getAlignmentLinesOwner() {
        return this.alignmentLinesOwner;
    }

    @Override
    public final LayoutNodeBase getNextPlaceable() {
        LayoutNode next = this.nodeCoordinator.next;
        return next != null ? next.getLookaheadDelegate() : null;
    }

    public void notifyMeasured() {
        this.getMeasureResult().placeChildren();
    }

    @Override
    public final void placeAt(long position, float zIndex, Function1 layerBlock) {
        this.setPosition(position);
        // With shallowPlacing set, the new position is still recorded but children are not placed.
        if (this.shallowPlacing) {
            return;
        }
        this.notifyMeasured();
    }

    @Override
    public final boolean isMeasured() {
        return this.measureResult != null;
    }

    @Override
    public final void placeSelf() {
        this.placeAt(this.measuredPosition, 0.0F, null);
    }

    public final void setPosition(long position) {
        // Only a real move notifies the lookahead owner and invalidates the node; the measure
        // result is applied on every call unless placingForAlignment is set.
        if (!OffsetMath.isEqual(this.measuredPosition, position)) {
            this.measuredPosition = position;
            LayoutNode layoutNode = this.nodeCoordinator;
            LayoutOwner owner = layoutNode.node.layoutState.lookaheadOwner;
            if (owner != null) {
                owner.notifyPositionChanged();
            }
            LayoutNodeBase.invalidateFromPositionChange(layoutNode);
        }

        if (!this.placingForAlignment) {
            this.applyResult(this.getMeasureResult());
        }
    }

    /**
     * Adds each measuredPosition from this delegate up the previous links, stopping at ancestor,
     * whose own position is not counted; with excludeContentOffset, delegates placed under a
     * motion frame are skipped. Ancestor must lie on this chain, otherwise the walk reaches a null
     * node or delegate and throws. Example: a child at (3,4) under a parent at (10,0), summed up
     * to the grandparent, gives (13,4).
     */
    public final long sumOffsetTo(LookaheadPlaceable ancestor, boolean excludeContentOffset) {
        long bottomRight = 0L;
        LookaheadPlaceable delegate = this;

        while (!delegate.equals(ancestor)) {
            if (!delegate.placedUnderMotionFrame || !excludeContentOffset) {
                bottomRight = OffsetMath.plus(bottomRight, delegate.measuredPosition);
            }

            LayoutNode parent = delegate.nodeCoordinator.previous;

            delegate = parent.getLookaheadDelegate();
            delegate.getClass();
        }

        return bottomRight;
    }

    public final void setMeasureResult(MeasureResult value) {
        if (value == null) {
            this.setMeasuredSize(0L);
        } else {
            int width = value.getWidth();
            // Width goes in the upper 32 bits and height in the lower 32, so 100 by 50 gives 100
            // << 32 | 50; a null result sets the size to 0.
            this.setMeasuredSize((long) width << 32 | (long) value.getHeight() & 4294967295L);
        }

        if (!ObjectsUtil.areEqualNullable(this.measureResult, value) && value != null) {
            Map lines = this.alignmentLines;
            // The tracker is notified only for a changed non-null result where either side has
            // lines and the maps differ; the lookahead owner must be non-null when that happens.
            if ((lines != null && !lines.isEmpty() || !value.getAlignmentLines().isEmpty())
                    && !ObjectsUtil.areEqualNullable(value.getAlignmentLines(), this.alignmentLines)) {
                LayoutOwner owner = this.nodeCoordinator.node.layoutState.lookaheadOwner;
                AlignmentTracker tracker = owner.alignmentTracker;
                tracker.onAlignmentsChanged();
                LinkedHashMap current = this.alignmentLines;
                if (current == null) {
                    current = new LinkedHashMap();
                    this.alignmentLines = current;
                }

                current.clear();
                current.putAll(value.getAlignmentLines());
            }
        }
        // The result is stored last, so the comparisons above still see the previous one.
        this.measureResult = value;
    }
}
