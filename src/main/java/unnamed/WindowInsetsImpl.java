/*
 * Extends WindowInsetsImpl28 with system gesture, mandatory gesture and tappable element insets
 * from the platform. Each getter converts the platform value with Insets.c on its first call and
 * caches it in a field, so later calls return the same object. r() insets through the platform
 * call and wraps the result in a new WindowInsetsCompat.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsImpl extends WindowInsetsImpl28 {
    public Insets systemGestureInsets;
    public Insets mandatoryGestureInsets;
    public Insets tappableInsets;

    public WindowInsetsImpl(final WindowInsetsCompat insetsCompat, final WindowInsets windowInsets) {
        super(insetsCompat, windowInsets);
        // The caches start empty in both constructors, so a copy never inherits the source's
        // cached values and computes them again on demand.
        this.systemGestureInsets = null;
        this.mandatoryGestureInsets = null;
        this.tappableInsets = null;
    }

    public WindowInsetsImpl(final WindowInsetsCompat insetsCompat, final WindowInsetsImpl windowInsetsCompat) {
        super(insetsCompat, windowInsetsCompat);
        this.systemGestureInsets = null;
        this.mandatoryGestureInsets = null;
        this.tappableInsets = null;
    }

    @Override
    public Insets k() {
        // A null field means the value isn't computed yet, and once it is set it is reused.
        if (this.mandatoryGestureInsets == null) {
            this.mandatoryGestureInsets = Insets.c(c.getMandatorySystemGestureInsets());
        }
        return this.mandatoryGestureInsets;
    }

    @Override
    public Insets m() {
        if (this.systemGestureInsets == null) {
            this.systemGestureInsets = Insets.c(c.getSystemGestureInsets());
        }
        return this.systemGestureInsets;
    }

    @Override
    public Insets o() {
        if (this.tappableInsets == null) {
            this.tappableInsets = Insets.c(c.getTappableElementInsets());
        }
        return this.tappableInsets;
    }

    @Override
    public WindowInsetsCompat r(final int n, final int n2, final int n3, final int n4) {
        // The result is a new WindowInsetsCompat, and this object's caches stay as they were.
        return WindowInsetsCompat.c(c.inset(n, n2, n3, n4), null);
    }

    @Override
    public void z(final Insets insets) {
    }
}
