/*
 * Draws and drives a scrollbar for a RecyclerView. The constructor sizes the parts from their
 * drawables, hooks the show/hide animator to its listeners, and registers the object as an item
 * decoration, in the view's list y and as a scroll listener. The state field moves between 0, 1
 * and 2 through setState. Entering 2 presses the thumb drawable, entering 1 schedules a hide after
 * 1500 ms, and leaving 2 schedules one after 1200 ms. The hit tests compare touch points with the
 * thumb geometry kept in the thumb fields. computeScrollDelta turns a drag along the track into a
 * content offset change.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;

public final class FastScroller {
    public static final int[]           PRESSED_STATE_SET   = new int[]{android.R.attr.state_pressed};
    public static final int[]           EMPTY_STATE_SET     = new int[] {};
    public final StateListDrawable      verticalThumb;
    public final Drawable               verticalTrack;
    public final StateListDrawable      horizontalThumb;
    public final Drawable               horizontalTrack;
    public final int                    verticalThumbWidth;
    public final int                    verticalTrackWidth;
    public final int                    horizontalThumbHeight;
    public final int                    horizontalTrackHeight;
    public final int                    startPadding;
    public final int                    endPadding;
    /**
     * Two-element ranges read by computeScrollDelta as [start, end] along the track.
     */
    public final int[]                  horizontalRange     = new int[2];
    public final int[]                  verticalRange       = new int[2];
    public final ValueAnimator          showHideAnimator    = ValueAnimator.ofFloat(0.0f, 1.0f);
    public int                          viewWidth           = 0;
    public int                          viewHeight          = 0;
    public RecyclerView                 recyclerView;
    public int                          state               = 0;
    public float                        lastTouchY;
    public float                        touchOffset;
    public int                          scrollOffsetY       = 0;
    public boolean                      isDragging          = false;
    public boolean                      hasScrollBar        = false;
    /**
     * Animation phase; animateShow starts only from 0 or 3 and sets it to 1.
     */
    public int                          animationState      = 0;
    public int                          thumbTop;
    public int                          thumbHeight;
    public int                          thumbWidth;
    public int                          thumbLeft;
    public final HideRunnable           hideRunnable;

    public FastScroller(RecyclerView view, StateListDrawable verticalThumb, Drawable verticalTrack, StateListDrawable horizontalThumb, Drawable horizontalTrack, int defaultWidth, int startPadding, int endPadding) {
        // One runnable instance is used for every posting and removal, so removeCallbacks can
        // cancel a pending hide.
        hideRunnable = new HideRunnable(1, this);

        ScrollListener scrollListener = new ScrollListener(this);

        this.verticalThumb = verticalThumb;
        this.verticalTrack = verticalTrack;
        this.horizontalThumb = horizontalThumb;
        this.horizontalTrack = horizontalTrack;
        // Each size is the larger of defaultWidth and the drawable's intrinsic width. For example,
        // a default of 8 and an intrinsic width of 12 give 12.
        this.verticalThumbWidth = Math.max(defaultWidth, verticalThumb.getIntrinsicWidth());
        this.verticalTrackWidth = Math.max(defaultWidth, verticalTrack.getIntrinsicWidth());
        this.horizontalThumbHeight = Math.max(defaultWidth, horizontalThumb.getIntrinsicWidth());
        this.horizontalTrackHeight = Math.max(defaultWidth, horizontalTrack.getIntrinsicWidth());
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        verticalThumb.setAlpha(255);
        verticalTrack.setAlpha(255);
        this.showHideAnimator.addListener(new AnimationStateListener(this));
        this.showHideAnimator.addUpdateListener(new AnimationUpdateListener(this));
        RecyclerView previous = this.recyclerView;

        // recyclerView is still null here, so this returns early only when view is null, leaving
        // the scroller unattached.
        if (previous == view) {
            return;
        }

        if (previous != null) {
            // detach from the previous view: item decoration, touch listener, scroll listener
            ArrayList decorations = previous.x;
            LayoutController layout = previous.v;
            if (layout != null) {
                layout.checkNotInLayoutOrScroll("Cannot remove item decoration during a scroll  or layout");
            }
            decorations.remove(this);
            if (decorations.isEmpty()) {
                previous.setWillNotDraw(previous.getOverScrollMode() == 2);
            }
            previous.K();
            previous.requestLayout();
            RecyclerView current = this.recyclerView;
            current.y.remove(this);
            if (current.z == this) {
                current.z = null;
            }

            ArrayList scrollListeners = this.recyclerView.o0;
            if (scrollListeners != null) {
                scrollListeners.remove(scrollListener);
            }

            this.recyclerView.removeCallbacks(hideRunnable);
        }

        // The field is set before the list registrations below, because they go through
        // this.recyclerView.
        this.recyclerView = view;
        ArrayList decorations = view.x;
        LayoutController layout = view.v;
        if (layout != null) {
            layout.checkNotInLayoutOrScroll("Cannot add item decoration during a scroll  or layout");
        }
        // The first decoration turns drawing on for the view, so the decorations are actually
        // drawn.
        if (decorations.isEmpty()) {
            view.setWillNotDraw(false);
        }
        decorations.add(this);
        // After the decoration is added, the view is refreshed and relaid out so the scrollbar
        // appears.
        view.K();
        view.requestLayout();
        this.recyclerView.y.add(this);
        RecyclerView current = this.recyclerView;
        ArrayList scrollListeners = current.o0;
        // The scroll-listener list is created on first use and stored back on the view.
        if (scrollListeners == null) {
            scrollListeners = new ArrayList<>();
            current.o0 = scrollListeners;
        }

        scrollListeners.add(scrollListener);
    }

    /**
     * Maps thumb movement to a content scroll: delta = (new - old) / trackLength * (scrollRange -
     * viewLength). For example, a track of [0, 100], a scrollRange of 1100 and a viewLength of 100
     * give a maximum of 1000, so a 10 px drag gives 100. The result is 0 when the track is empty
     * or when the new offset would fall outside [0, maxOffset). The bound is strict, so reaching
     * maxOffset exactly also gives 0. The int cast truncates toward zero.
     */
    public static int computeScrollDelta(float oldPosition, float newPosition, int[] range, int scrollRange, int scrollOffset, int viewLength) {
        final int rangeLength = range[1] - range[0];

        if (rangeLength != 0) {
            final int maxOffset = scrollRange - viewLength;
            final int delta = (int)((newPosition - oldPosition) / (float)rangeLength * (float)maxOffset);
            final int newOffset = scrollOffset + delta;
            if (newOffset < maxOffset && newOffset >= 0) {
                return delta;
            }
        }

        return 0;
    }

    /**
     * True when y lies in the bottom strip of height horizontalThumbHeight and x lies within half
     * of thumbWidth from thumbLeft.
     */
    public final boolean isPointOnVerticalThumb(float f, float f1) {
        return f1 >= (float)(viewHeight - horizontalThumbHeight) && f >= (float)(thumbLeft - thumbWidth / 2) && f <= (float)(thumbLeft + thumbWidth / 2);
    }

    /**
     * x must lie within verticalThumbWidth of the left edge when the layout direction is 1
     * (right-to-left), and of the right edge otherwise. y must lie within half of thumbHeight from
     * thumbTop.
     */
    public final boolean isPointOnHorizontalThumb(float f, float f1) {
        int i;

        Field cachedField = ViewReflection.CACHED_FIELD;
        boolean left = this.recyclerView.getLayoutDirection() == 1;

        if (left) {
            left = f <= verticalThumbWidth;
        } else {
            i = viewWidth - verticalThumbWidth;
            left = i <= f;
        }

        return left && f1 >= (float)(thumbTop - thumbHeight / 2) && f1 <= (float)(thumbTop + thumbHeight / 2);
    }

    /**
     * state is assigned last because the checks below compare against the old value. Each
     * postDelayed is preceded by removeCallbacks, so at most one hide is pending.
     */
    public final void setState(final int newState) {
        if (newState == 2 && state != 2) {
            verticalThumb.setState(PRESSED_STATE_SET);
            recyclerView.removeCallbacks(hideRunnable);
        }

        // State 0 only invalidates and does not animate; every other state makes the bar show.
        if (newState == 0) {
            recyclerView.invalidate();
        } else {
            animateShow();
        }

        if (state == 2 && newState != 2) {
            verticalThumb.setState(EMPTY_STATE_SET);
            recyclerView.removeCallbacks(hideRunnable);
            recyclerView.postDelayed(hideRunnable, 1200);
        } else if (newState == 1) {
            recyclerView.removeCallbacks(hideRunnable);
            recyclerView.postDelayed(hideRunnable, 1500);
        }

        state = newState;
    }

    /**
     * Does nothing while animationState is neither 0 nor 3. From 3, the running animation is
     * cancelled and reversed toward fully shown.
     */
    public final void animateShow() {
        final int i = 1;

        if (animationState != 0) {
            if (animationState != 3) {
                return;
            }

            showHideAnimator.cancel();
        }

        animationState = i;
        // The animation starts from the current animated value, so a half-hidden bar grows back
        // from where it is over 500 ms.
        showHideAnimator.setFloatValues((Float) showHideAnimator.getAnimatedValue(), 1.0f);
        showHideAnimator.setDuration(500);
        showHideAnimator.setStartDelay(0);
        showHideAnimator.start();
    }
}
