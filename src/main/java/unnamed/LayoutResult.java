/*
 * Fixed measure outcome: width, height and alignment lines are returned as given, and place() runs
 * the onPlaced callback against the renderer's placementScope.
 */
package unnamed;

import java.util.Map;

public final class LayoutResult implements MeasureResult {
    public final Map alignmentLines;
    public final int height;
    public final Function1 onPlaced;
    public final Function1 placementBlock;
    public final LayoutNodeBase renderer;
    public final int width;

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final Map getAlignmentLines() {
        return this.alignmentLines;
    }

    @Override
    public final void place() {
        this.onPlaced.invoke(this.renderer.placementScope);
    }

    @Override
    public final Function1 getPlacementBlock() {
        return this.placementBlock;
    }

    /**
     * Argument order is width, height, alignment lines, placementBlock, then onPlaced; swapping
     * the two callbacks changes what place() runs, because only onPlaced is invoked there.
     */
    public LayoutResult(int i, int i2, Map map, Function1 function1, Function1 function12, LayoutNodeBase layoutNodeBase) {
        this.width = i;
        this.height = i2;
        this.alignmentLines = map;
        this.placementBlock = function1;
        this.onPlaced = function12;
        this.renderer = layoutNodeBase;
    }
}
