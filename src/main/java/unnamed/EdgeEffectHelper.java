/*
 * Static wrappers that let callers reach Android platform calls through one class. They cover
 * RenderNode creation and sizing, WindowInsets.Builder construction and its inset setters, and the
 * raw screen coordinates of the first two pointers of a MotionEvent. Each method passes its
 * arguments straight to the platform call and adds no checks or state of its own.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.MotionEvent;
import android.view.WindowInsets;

public abstract class EdgeEffectHelper {
    public static RenderNode createRenderNode() {
        // The string is only the node's debug name and does not change how it draws.
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static void setRenderNodePosition(RenderNode renderNode, int i, int i2) {
        // Bounds are left 0, top 0, right i, bottom i2, so i and i2 act as width and height. For
        // example, 300 and 200 give a 300 × 200 node at the origin.
        renderNode.setPosition(0, 0, i, i2);
    }

    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder newInsetsBuilderFrom(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }

    public static float getSecondaryRawX(MotionEvent motionEvent) {
        // Pointer index 1 is the second pointer, so the event must hold at least two pointers.
        return motionEvent.getRawX(1);
    }

    public static float getSecondaryRawY(MotionEvent motionEvent) {
        return motionEvent.getRawY(1);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static float getPrimaryRawX(MotionEvent motionEvent) {
        // Pointer index 0 is the first pointer, in screen coordinates rather than view
        // coordinates.
        return motionEvent.getRawX(0);
    }
}
