/*
 * Placement lambda that places placeables from startIndex up to, but not including, endIndex. Each
 * one's position is a base offset plus the cross offset that the placer's measureSpec aligner
 * returns for its cross-axis size and alignment. The base offset is read from
 * baseOffsets[baseIndex] when that array is non-null and is 0 otherwise; the placeable's other
 * coordinate is its spacings entry.
 */
package unnamed;

public final class PlaceableRunner implements Function1 {
    
    public final int[] baseOffsets;
    
    public final int baseIndex;
    
    public final int startIndex;
    
    public final int endIndex;
    
    public final MeasuredNode[] placeables;
    
    public final GestureHandler placer;
    
    public final int alignment;
    
    public final int[] spacings;
    
    public PlaceableRunner(
            int[] baseOffsets,
            int baseIndex,
            int startIndex,
            int endIndex,
            MeasuredNode[] placeables,
            GestureHandler placer,
            int alignment,
            LayoutDirection layoutDirection,
            int[] spacings
    ) {
        this.baseOffsets = baseOffsets;
        this.baseIndex = baseIndex;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.placeables = placeables;
        this.placer = placer;
        this.alignment = alignment;
        this.spacings = spacings;
    }
    
    @Override
    public final Object invoke(Object receiver) {
        PlacementScope scope = (PlacementScope) receiver;
        int offset = 0;
        int[] offsets;
        int offsetIndex;
        int index;

        offsets = baseOffsets;
        if (offsets != null) {
            offsetIndex = baseIndex;
            offset = offsets[offsetIndex];
        }
        index = startIndex;
        for (; index < endIndex; ++index) {
            MeasuredNode placeable;
            int mainAxisPosition;
            
            placeable = placeables[index];
            placeable.getClass();
            placeable.getParentData();

            MeasureSpec measureSpec = this.placer.measureSpec;
            int crossAxisSize = placeable.getCrossAxisSize();
            int crossPos = measureSpec.aligner.align(crossAxisSize, alignment);

            mainAxisPosition = offset + crossPos;

            // spacings is indexed relative to startIndex, so it needs endIndex - startIndex
            // entries. With a base offset of 10 and an aligner result of 5, the placeable is
            // placed at its spacing value and position 15.
            PlacementScope.place(
                    scope,
                    placeable,
                    spacings[index - startIndex],
                    mainAxisPosition
            );
        }
        return Unit.INSTANCE;
    }
}
