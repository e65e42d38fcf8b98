/*
 * Memoizes one wrapped computation. computeFrameTime returns the stored packed result when
 * position, layout direction and constraints equal those of the previous call. Otherwise it calls
 * wrappedMeasure.computeAlignedPosition and stores the inputs and the result in place of the old
 * ones, so only the latest call is remembered.
 */
package unnamed;

public final class CachedMeasureWrapper implements FrameTimeComputer {
   public IntSize cachedPosition;
   public LayoutDirection cachedLayoutDirection;
   public IntSize cachedConstraints;
   public OffsetMath cachedResult;
   public final TrackLabelHolder wrappedMeasure;

   public CachedMeasureWrapper(TrackLabelHolder wrappedMeasure) {
      this.wrappedMeasure = wrappedMeasure;
   }

   @Override
   public final long computeFrameTime(MeasureContext context, long position, LayoutDirection layoutDirection, long constraints) {
      // Reuse the previous result while all inputs stay the same
      OffsetMath cached = this.cachedResult;
      if (cached != null) {
         IntSize previousPosition = this.cachedPosition;
         // Layout direction is compared by identity. The context is not part of the key, so a call
         // with a different context but the same other inputs still gets the stored result.
         if ((previousPosition == null ? false : IntSize.areEqual(previousPosition.packedValue, position)) && this.cachedLayoutDirection == layoutDirection) {
            IntSize previousConstraints = this.cachedConstraints;
            if (previousConstraints != null ? IntSize.areEqual(previousConstraints.packedValue, constraints) : false) {
               return cached.packedValue;
            }
         }
      }

      long result = this.wrappedMeasure.computeAlignedPosition(context, position, layoutDirection, constraints);
      this.cachedPosition = new IntSize(position);
      this.cachedLayoutDirection = layoutDirection;
      this.cachedConstraints = new IntSize(constraints);
      this.cachedResult = new OffsetMath(result);
      return result;
   }
}
