/*
 * A Coordinates view of a LookaheadNode. Most conversions are sent to the node's Coordinator, and
 * the point conversions add getPositionInRoot to the input or the result. Points are packed longs,
 * x in the high 32 bits and y in the low 32 bits. localPositionOf takes one of three paths: a
 * non-wrapper source goes through this node's root and that root's coordinator parent; a wrapper
 * source sharing a common ancestor with a lookahead node uses integer offsets in that ancestor;
 * and otherwise both roots are used, then the parents of the roots' coordinators.
 */
package unnamed;

public final class CoordinatesWrapper implements Coordinates {
    public final LookaheadNode node;

    public CoordinatesWrapper(LookaheadNode node) {
        super();
        this.node = node;
    }


    @Override
    public final Coordinates parentCoordinates() {
        if (!isAttached()) {
            // Attachment is checked before the parent is read, as in the non-wrapper path of
            // localPositionOf.
            Errors.illegalState("LayoutCoordinate operations are only valid when isAttached is true");
        }

        // The parent is found through the outer coordinator of the layout node's chain, not
        // through this node's own coordinator. The result is null when there is no parent or the
        // parent has no lookahead node.
        Coordinator parent = ((Coordinator) this.node.coordinator.layoutNode.nodes.outer).parent;

        if (parent != null) {
            LookaheadNode lookaheadDelegate = parent.getLookaheadNode();

            if (lookaheadDelegate != null) {
                return lookaheadDelegate.coordinates;
            }
        }

        return null;
    }

    @Override
    public final boolean isAttached() {
        return this.node.coordinator.getNode().attached;
    }

    /**
     * Width goes in the high 32 bits and height in the low 32 bits; masking height keeps its sign
     * from spilling into width. Width 100 and height 50 give 0x0000006400000032.
     */
    @Override
    public final long measuredSize() {
        MeasuredNode density = this.node;
        return (long) density.width << 32 | density.height & 4294967295L;
    }

    /**
     * The ancestor does the work, converting a point from this coordinate space into its own.
     */
    @Override
    public final long positionIn(Coordinates ancestor, long localPosition) {
        return ancestor.localPositionOf(this, localPosition);
    }

    @Override
    public final long localPositionOf(Coordinates sourceCoordinates, long relativeToSource) {
        boolean visibleHint = sourceCoordinates instanceof CoordinatesWrapper;
        LookaheadNode source = this.node;

        if (!visibleHint) {
            LookaheadNode node = LookaheadNodes.rootOf(source);
            Coordinator coordinator = node.coordinator;

            // First this maps the source into the lookahead root's coordinates, then subtracts the
            // root's own integer position, after that position is converted to float halves.
            long systemDensity = localPositionOf(node.coordinates, relativeToSource);
            long local = node.position;
            // integer position converted to a packed float offset
            long localX = Float.floatToRawIntBits((int) (local >> 32));
            systemDensity = TimeStamp.minus(systemDensity, 0xffffffffL & Float.floatToRawIntBits((int) (local & 0xffffffffL)) | localX << 32);

            // The root coordinator must be attached before notifyCoordinatesUsed and the parent
            // lookup run.
            if (!coordinator.getNode().attached) {
                Errors.illegalState("LayoutCoordinate operations are only valid when isAttached is true");
            }
            coordinator.notifyCoordinatesUsed();

            Coordinator wrapper = coordinator.parent;
            // When the root coordinator has no parent, the coordinator itself maps the source's
            // origin, and that offset is added.
            return TimeStamp.plus(systemDensity, (wrapper != null ? wrapper : coordinator).localPositionOf(sourceCoordinates, 0L));
        }

        LookaheadNode sourceRoot = ((CoordinatesWrapper) sourceCoordinates).node;

        Coordinator sourceCoordinator = sourceRoot.coordinator;
        sourceCoordinator.notifyCoordinatesUsed();
        // The lookahead node of the two coordinators' common ancestor serves as the shared frame
        // for both offsets.
        LookaheadNode baseMeasurable = source.coordinator.findCommonAncestor(sourceCoordinator).getLookaheadNode();

        if (baseMeasurable != null) {
            // Source offset plus relative position minus this node's offset: with the source at
            // (10,0), a relative position rounding to (1,3) and this node at (4,0), the result is
            // (7,3).
            long position2 = IntPoint.minus(IntPoint.plus(sourceRoot.offsetIn(baseMeasurable, false), Points.round(relativeToSource)), source.offsetIn(baseMeasurable, false));
            // integer position converted to a packed float offset
            return (long) Float.floatToRawIntBits((int) (position2 >> 32)) << 32
                    | Float.floatToRawIntBits((int) (position2 & 0xffffffffL)) & 0xffffffffL;
        }

        // With no common lookahead ancestor, each side is placed in its root's frame by adding the
        // root's position.
        LookaheadNode density2 = LookaheadNodes.rootOf(sourceRoot);
        long handleSize3 = IntPoint.plus(IntPoint.plus(sourceRoot.offsetIn(density2, false), density2.position), Points.round(relativeToSource));
        LookaheadNode iterator = LookaheadNodes.rootOf(source);
        // The source point in its root frame minus this node's point in its own root frame,
        // converted to float halves on the next lines.
        long position3 = IntPoint.minus(handleSize3, IntPoint.plus(source.offsetIn(iterator, false), iterator.position));
        long x = Float.floatToRawIntBits((int) (position3 >> 32));
        long inParent = Float.floatToRawIntBits((int) (position3 & 0xffffffffL)) & 0xffffffffL | x << 32;

        Coordinator wrapper1 = iterator.coordinator.parent;

        Coordinator trans1 = density2.coordinator.parent;

        // The difference is then mapped from the source root's coordinator parent into this root's
        // coordinator parent.
        long result = wrapper1.localPositionOf(trans1, inParent);
        return result;
    }

    /**
     * Bounding boxes and matrices come straight from the coordinator, without the
     * getPositionInRoot shift that the point conversions below apply.
     */
    @Override
    public final Bounds localBoundingBoxOf(Coordinates sourceCoordinates, boolean clipBounds) {
        return this.node.coordinator.localBoundingBoxOf(sourceCoordinates, clipBounds);
    }

    @Override
    public final void transformToScreen(float[] matrix) {

        Coordinator coordinator = this.node.coordinator;
        coordinator.transformToScreen(matrix);
    }

    @Override
    public final void transformFrom(Coordinates sourceCoordinates, float[] matrix) {
        this.node.coordinator.transformFrom(sourceCoordinates, matrix);
    }

    /**
     * The coordinator's answer is shifted by getPositionInRoot afterwards; localToWindow and
     * localToRoot apply the shift before passing the point on.
     */
    @Override
    public final long windowToLocal(long relativeToWindow) {
        return TimeStamp.plus(this.node.coordinator.windowToLocal(relativeToWindow), getPositionInRoot());
    }

    @Override
    public final long localToWindow(long relativeToLocal) {
        return this.node.coordinator.localToWindow(TimeStamp.plus(relativeToLocal, getPositionInRoot()));
    }

    @Override
    public final long localToRoot(long relativeToLocal) {
        return this.node.coordinator.localToRoot(TimeStamp.plus(relativeToLocal, getPositionInRoot()));
    }

    @Override
    public final long rootToLocal(long relativeToLocal) {
        return TimeStamp.plus(this.node.coordinator.rootToLocal(relativeToLocal), getPositionInRoot());
    }

    /**
     * Same pattern as rootToLocal: the coordinator converts the point, and the result is shifted
     * by getPositionInRoot.
     */
    @Override
    public final long parentToLocal(long parentPosition) {
        Coordinator coordinator = this.node.coordinator;
        long v = getPositionInRoot();

        long handleSize = TimeStamp.plus(coordinator.parentToLocal(parentPosition), v);
        return handleSize;
    }

    /**
     * The origin of the lookahead root as seen by this wrapper, minus the same origin as seen by
     * this node's coordinator. Root origins at (-30,-20) and (-25,-20) give (-5,0).
     */
    public final long getPositionInRoot() {
        LookaheadNode upstream = this.node;

        LookaheadNode node = LookaheadNodes.rootOf(upstream);

        long V = TimeStamp.minus(localPositionOf(node.coordinates, 0L), upstream.coordinator.localPositionOf(node.coordinator, 0L));
        return V;
    }
}
