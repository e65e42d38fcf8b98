/*
 * Settles a FastScroller's state when its show/hide animator stops, using the animator's final
 * value.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public boolean cancelled = false;
    public final FastScroller host;

    public AnimatorEndListener(FastScroller fastScroller) {
        super();

        this.host = fastScroller;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // A cancel is followed by an end event, so that end only clears the flag and leaves the
        // host's state alone.
        if (this.cancelled) {
            this.cancelled = false;
        } else {
            // An end value of 0 resets the host to state 0. Any other value sets animationState 2
            // and redraws the list.
            if (((Float) this.host.showHideAnimator.getAnimatedValue()).floatValue() == 0.0f) {
                this.host.animationState = 0;
                this.host.setState(0);
                return;
            }

            this.host.animationState = 2;
            this.host.recyclerView.invalidate();
        }
    }
}
