/*
 * Drives an inset animation frame by frame. Each animator update pushes the animated fraction into
 * the controller's AnimationControl and builds a NodeSpec in which the inset types in typeMask lie
 * between startState and endState. It then applies that spec to the view, passing the controller
 * as a one-element list.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;

public final class InsetsAnimationListener implements ValueAnimator.AnimatorUpdateListener {
   public final InsetsController controller;
   public final NodeSpec endState;
   public final NodeSpec startState;
   public final int typeMask;
   public final View view;

   public InsetsAnimationListener(InsetsController controller, NodeSpec endState, NodeSpec startState, int typeMask, View view) {
      this.controller = controller;
      this.endState = endState;
      this.startState = startState;
      this.typeMask = typeMask;
      this.view = view;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      float fraction = animator.getAnimatedFraction();
      InsetsController controller = this.controller;
      AnimationControl control = controller.control;
      control.setFraction(fraction);
      // The controller's interpolated value replaces the raw animator fraction for all the math
      // below.
      fraction = control.getInterpolatedFraction();
      PathInterpolator interpolator = InsetsConstants.INTERPOLATOR;
      int sdkInt = Build.VERSION.SDK_INT;
      NodeSpec endState = this.endState;
      SpecBuilder builder;
      // The builder class is chosen by SDK level, newest first, and each one is constructed with
      // endState.
      if (sdkInt >= 36) {
         builder = new Api36Drawer(endState);
      } else if (sdkInt >= 35) {
         builder = new Api35Drawer(endState);
      } else if (sdkInt >= 34) {
         builder = new StyledDrawer(endState);
      } else if (sdkInt >= 31) {
         builder = new PipelineException(endState);
      } else if (sdkInt >= 30) {
         builder = new ViewDrawer(endState);
      } else if (sdkInt >= 29) {
         builder = new NodeBase(endState);
      } else {
         builder = new LegacyDrawer(endState);
      }

      // Walks the ten single-bit types 1, 2, 4 up to 512, and types outside typeMask keep their
      // end insets unchanged.
      for(int type = 1; type <= 512; type <<= 1) {
         Insets2 insets;
         if ((this.typeMask & type) == 0) {
            insets = endState.insets.get(type);
            builder.set(type, insets);
         } else {
            insets = endState.insets.get(type);
            Insets2 startInsets = this.startState.insets.get(type);
            // For a masked type, each side takes the end-minus-start difference scaled by 1 -
            // fraction, and the +0.5 rounds before the int cast. For example, end left 100, start
            // left 0 and fraction 0.25 give 75.5, cast to 75, while fraction 1 gives 0.
            builder.set(type, NodeSpec.withInsets(insets, (int)((float)(insets.left - startInsets.left) * (1.0F - fraction) + 0.5), (int)((float)(insets.top - startInsets.top) * (1.0F - fraction) + 0.5), (int)((float)(insets.right - startInsets.right) * (1.0F - fraction) + 0.5), (int)((float)(insets.bottom - startInsets.bottom) * (1.0F - fraction) + 0.5)));
         }
      }

      NodeSpec result = builder.build();
      InsetsConstants.applyToView(this.view, result, Collections.singletonList(controller));
   }
}
