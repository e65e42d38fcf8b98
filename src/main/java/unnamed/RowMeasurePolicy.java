/*
 * Measures and places children in a horizontal row, with width as the main axis and height as the
 * cross axis. Each intrinsic query converts the arrangement's spacing to pixels and treats
 * children with weight 0 as fixed. Children with positive weight share the leftover width in
 * proportion to their weight, and any other weight is skipped. lookaheadMeasure passes this policy
 * and the constraint bounds to JumpVector.measureAndPlace. populateMainAxisPositions lets the
 * arrangement compute x positions, and placeHelper emits a layout of the row's size.
 */
package unnamed;

import java.util.List;

public final class RowMeasurePolicy implements PointerState, MeasurePolicy {
   public final Arrangement2 horizontalArrangement;
   public final BrushSpec verticalAlignment;

   public RowMeasurePolicy(Arrangement2 horizontalArrangement, BrushSpec verticalAlignment) {
      this.horizontalArrangement = horizontalArrangement;
      this.verticalAlignment = verticalAlignment;
   }

   /**
    * Height needed at a given width. Fixed children take their max intrinsic width, capped by what
    * remains, and report their min height at that width. Weighted children then split the leftover
    * width. Returns 0 for no children.
    */
   @Override
   public final int minIntrinsicHeight(IntrinsicMeasureScope scope, List measurables, int width) {
      int spacing = scope.toPx(this.horizontalArrangement.spacing());
      boolean empty = measurables.isEmpty();
      int index = 0;
      if (empty) {
         return 0;
      }
      // Gaps between the n children are reserved first, capped at width. For example, width 100,
      // spacing 10 and three children reserve 20.
      int usedSpace = Math.min((measurables.size() - 1) * spacing, width);
      int size = measurables.size();
      int crossSize = 0;
      float totalWeight = 0.0F;
      for (int position = 0; position < size; position++) {
         Measurable child = (Measurable) measurables.get(position);
         float weight = MeasureUtils.weightOf(MeasureUtils.parentDataOf(child));
         if (weight == 0.0F) {
            // An unbounded width stays unbounded instead of being reduced. Continuing the example,
            // a fixed child with max intrinsic width 30 gets min(30, 80) = 30, and usedSpace
            // becomes 50.
            int remaining = width == Integer.MAX_VALUE ? Integer.MAX_VALUE : width - usedSpace;
            int childWidth = Math.min(child.maxIntrinsicWidth(Integer.MAX_VALUE), remaining);
            usedSpace += childWidth;
            crossSize = Math.max(crossSize, child.minIntrinsicHeight(childWidth));
         } else if (weight > 0.0F) {
            totalWeight += weight;
         }
      }
      // Width per unit of weight, for example a leftover of 100 - 50 = 50 over a total weight of 4
      // is 12.5, rounded to 13. A weight-1 child is then asked at 13 and a weight-3 child at 39.
      // No weights gives 0, an unbounded width leaves weighted children unbounded, and a negative
      // leftover clamps to 0.
      int weightUnitSpace;
      if (totalWeight == 0.0F) {
         weightUnitSpace = 0;
      } else if (width == Integer.MAX_VALUE) {
         weightUnitSpace = Integer.MAX_VALUE;
      } else {
         weightUnitSpace = Math.round(Math.max(width - usedSpace, 0) / totalWeight);
      }
      int weightedSize = measurables.size();
      // A second pass is needed because the per-weight share is known only after every fixed child
      // has been counted.
      for (; index < weightedSize; index++) {
         Measurable child = (Measurable) measurables.get(index);
         float weight = MeasureUtils.weightOf(MeasureUtils.parentDataOf(child));
         if (weight > 0.0F) {
            crossSize = Math.max(crossSize, child.minIntrinsicHeight(weightUnitSpace != Integer.MAX_VALUE ? Math.round(weightUnitSpace * weight) : Integer.MAX_VALUE));
         }
      }
      return crossSize;
   }

   /**
    * Widest the row needs. Fixed children add their widths, and weighted children share a common
    * unit large enough for each. For example, weights 1 and 2 with widths 20 and 30 need 20 and 15
    * per unit. The max of 20 times total weight 3 gives 60, plus a fixed 30 and two gaps of 10
    * gives 110.
    */
   @Override
   public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, List measurables, int height) {
      int spacing = scope.toPx(this.horizontalArrangement.spacing());
      boolean empty = measurables.isEmpty();
      int index = 0;
      if (empty) {
         return 0;
      }
      int size = measurables.size();
      int maxWeightUnitSpace = 0;
      int fixedSpace = 0;
      float totalWeight = 0.0F;
      for (; index < size; index++) {
         Measurable child = (Measurable) measurables.get(index);
         float weight = MeasureUtils.weightOf(MeasureUtils.parentDataOf(child));
         int childWidth = child.maxIntrinsicWidth(height);
         if (weight == 0.0F) {
            fixedSpace += childWidth;
         } else if (weight > 0.0F) {
            totalWeight += weight;
            maxWeightUnitSpace = Math.max(maxWeightUnitSpace, Math.round(childWidth / weight));
         }
      }
      int contentSize = Math.round(maxWeightUnitSpace * totalWeight) + fixedSpace;
      return (measurables.size() - 1) * spacing + contentSize;
   }

   @Override
   public final void populateMainAxisPositions(int mainAxisLayoutSize, int[] childrenMainAxisSize, int[] mainAxisPositions, MeasureScope scope) {
      this.horizontalArrangement.arrange(scope, mainAxisLayoutSize, childrenMainAxisSize, scope.getLayoutDirection(), mainAxisPositions);
   }

   /**
    * fixed selects ConstraintsHelper.packFixed and otherwise ConstraintsPacker.pack, and both
    * receive the same four values in the same order.
    */
   @Override
   public final long createConstraints(int mainAxisMin, int crossAxisMin, int mainAxisMax, boolean fixed) {
      return fixed ? ConstraintsHelper.packFixed(mainAxisMin, crossAxisMin, 0, mainAxisMax) : ConstraintsPacker.pack(mainAxisMin, crossAxisMin, 0, mainAxisMax);
   }

   @Override
   public final int crossAxisSize(Placeable placeable) {
      return placeable.height;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof RowMeasurePolicy) {
            RowMeasurePolicy policy = (RowMeasurePolicy) other;
            if (this.horizontalArrangement.equals(policy.horizontalArrangement) && CommonUtils.areEqual(this.verticalAlignment, policy.verticalAlignment)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   /**
    * Passes the constraint bounds, the spacing in pixels, an empty placeable array with one slot
    * per child and the index range 0 to size.
    */
   @Override
   public final Jumpable lookaheadMeasure(MeasureScope scope, List measurables, long constraints) {
      return JumpVector.measureAndPlace(this, ConstraintsUnpacker.getMinWidth(constraints), ConstraintsUnpacker.getMaxWidth(constraints), ConstraintsUnpacker.getMinHeight(constraints), ConstraintsUnpacker.getMaxHeight(constraints), scope.toPx(this.horizontalArrangement.spacing()), scope, measurables, new Placeable[measurables.size()], 0, measurables.size(), null, 0);
   }

   /**
    * Same two-pass walk as minIntrinsicHeight, but each child reports its max intrinsic height at
    * its assigned width.
    */
   @Override
   public final int maxIntrinsicHeight(IntrinsicMeasureScope scope, List measurables, int width) {
      int spacing = scope.toPx(this.horizontalArrangement.spacing());
      boolean empty = measurables.isEmpty();
      int index = 0;
      if (empty) {
         return 0;
      }
      int usedSpace = Math.min((measurables.size() - 1) * spacing, width);
      int size = measurables.size();
      int crossSize = 0;
      float totalWeight = 0.0F;
      for (int position = 0; position < size; position++) {
         Measurable child = (Measurable) measurables.get(position);
         float weight = MeasureUtils.weightOf(MeasureUtils.parentDataOf(child));
         if (weight == 0.0F) {
            int remaining = width == Integer.MAX_VALUE ? Integer.MAX_VALUE : width - usedSpace;
            int childWidth = Math.min(child.maxIntrinsicWidth(Integer.MAX_VALUE), remaining);
            usedSpace += childWidth;
            crossSize = Math.max(crossSize, child.maxIntrinsicHeight(childWidth));
         } else if (weight > 0.0F) {
            totalWeight += weight;
         }
      }
      int weightUnitSpace;
      if (totalWeight == 0.0F) {
         weightUnitSpace = 0;
      } else if (width == Integer.MAX_VALUE) {
         weightUnitSpace = Integer.MAX_VALUE;
      } else {
         weightUnitSpace = Math.round(Math.max(width - usedSpace, 0) / totalWeight);
      }
      int weightedSize = measurables.size();
      for (; index < weightedSize; index++) {
         Measurable child = (Measurable) measurables.get(index);
         float weight = MeasureUtils.weightOf(MeasureUtils.parentDataOf(child));
         if (weight > 0.0F) {
            crossSize = Math.max(crossSize, child.maxIntrinsicHeight(weightUnitSpace != Integer.MAX_VALUE ? Math.round(weightUnitSpace * weight) : Integer.MAX_VALUE));
         }
      }
      return crossSize;
   }

   @Override
   public final int mainAxisSize(Placeable placeable) {
      return placeable.width;
   }

   /**
    * Reads verticalAlignment.bias directly, so hashing requires a non-null alignment.
    */
   @Override
   public final int hashCode() {
      return Float.hashCode(this.verticalAlignment.bias) + this.horizontalArrangement.hashCode() * 31;
   }

   /**
    * Mirrors maxIntrinsicWidth using each child's min intrinsic width. A single child adds no
    * spacing.
    */
   @Override
   public final int minIntrinsicWidth(IntrinsicMeasureScope scope, List measurables, int height) {
      int spacing = scope.toPx(this.horizontalArrangement.spacing());
      boolean empty = measurables.isEmpty();
      int index = 0;
      if (empty) {
         return 0;
      }
      int size = measurables.size();
      int maxWeightUnitSpace = 0;
      int fixedSpace = 0;
      float totalWeight = 0.0F;
      for (; index < size; index++) {
         Measurable child = (Measurable) measurables.get(index);
         float weight = MeasureUtils.weightOf(MeasureUtils.parentDataOf(child));
         int childWidth = child.minIntrinsicWidth(height);
         if (weight == 0.0F) {
            fixedSpace += childWidth;
         } else if (weight > 0.0F) {
            totalWeight += weight;
            maxWeightUnitSpace = Math.max(maxWeightUnitSpace, Math.round(childWidth / weight));
         }
      }
      int contentSize = Math.round(maxWeightUnitSpace * totalWeight) + fixedSpace;
      return (measurables.size() - 1) * spacing + contentSize;
   }

   /**
    * Lays out a mainAxisLayoutSize by crossAxisLayoutSize box with EmptyMapImpl.INSTANCE. The
    * PlaceableArrangeBlock receives the placeables, this policy, the cross size and the computed
    * main-axis positions.
    */
   @Override
   public final Jumpable placeHelper(Placeable[] placeables, MeasureScope scope, int[] mainAxisPositions, int mainAxisLayoutSize, int crossAxisLayoutSize, int[] crossAxisOffsets, int currentLineIndex, int startIndex, int endIndex) {
      PlaceableArrangeBlock block = new PlaceableArrangeBlock(placeables, this, crossAxisLayoutSize, mainAxisPositions);
      return scope.layout(mainAxisLayoutSize, crossAxisLayoutSize, EmptyMapImpl.INSTANCE, block);
   }

   @Override
   public final String toString() {
      return "RowMeasurePolicy(horizontalArrangement=" + this.horizontalArrangement + ", verticalAlignment=" + this.verticalAlignment + ")";
   }
}
