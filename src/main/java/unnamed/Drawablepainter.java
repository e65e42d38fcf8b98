/*
 * Adapts an Android Drawable to the p62 painter contract. It fades, tints and mirrors the
 * drawable, and draws it into the scope's canvas. onRemembered attaches the callback held in
 * callbackState and starts any Animatable, while onForgotten and onAbandoned stop it and detach
 * it. Intrinsic size comes from sizeState, seeded once from si0.a in the constructor.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class Drawablepainter extends p62 implements cm2 {
    public final Drawable drawable;
    public final e72 redrawTick;
    public final e72 sizeState;
    public final t93 callbackState;

    public Drawablepainter(Drawable drawable) {
        this.drawable = drawable;
        this.redrawTick = es1.q(0);
        long size = si0.a(drawable);
        this.sizeState = es1.q(new i23(size));
        z3 callback = new z3(16, this);
        this.callbackState = new t93(callback);
        // Negative intrinsic dimensions leave the bounds untouched; the AnimatedImageDrawable path
        // in onDraw never resets them, so it draws at these bounds.
        if (drawable.getIntrinsicWidth() >= 0 && drawable.getIntrinsicHeight() >= 0) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    @Override
    public final boolean applyAlpha(float f) {
        // The fraction times 255 goes through bs1.F and tt1.h with bounds 0 and 255 before
        // setAlpha; returning true reports the alpha as applied here.
        int scaled = bs1.F(f * 255.0F);
        int alphaInt = tt1.h(scaled, 0, 255);
        this.drawable.setAlpha(alphaInt);
        return true;
    }

    @Override
    public final boolean applyColorFilter(an colorFilter) {
        ColorFilter filter;
        // A null filter clears any filter on the drawable.
        if (colorFilter != null) {
            filter = colorFilter.a;
        } else {
            filter = null;
        }
        this.drawable.setColorFilter(filter);
        return true;
    }

    @Override
    public final void applyLayoutDirection(se1 layoutDirection) {
        int direction;
        // getClass() forces a NullPointerException on null; ordinal 0 maps to 0 and 1 to 1, and
        // any other ordinal calls bj0.b() and leaves the drawable unchanged.
        layoutDirection.getClass();
        int ordinal = layoutDirection.ordinal();
        if (ordinal != 0) {
            direction = 1;
            if (ordinal != 1) {
                bj0.b();
                return;
            }
        } else {
            direction = 0;
        }
        this.drawable.setLayoutDirection(direction);
    }

    @Override
    public final long getIntrinsicSize() {
        return ((i23) this.sizeState.getValue()).a;
    }

    @Override
    public final void onAbandoned() {
        onForgotten();
    }

    @Override
    public final void onDraw(ki0 drawScope) {
        ns canvas = drawScope.E().r();
        ((Number) this.redrawTick.getValue()).intValue();
        try {
            // m() is paired with k() in the finally block, so k() runs even when draw throws.
            canvas.m();
            int sdk = Build.VERSION.SDK_INT;
            Drawable drawable = this.drawable;
            // AnimatedImageDrawable on API 28-30 is scaled through the canvas instead of resized
            if (sdk >= 28 && sdk < 31 && drawable instanceof AnimatedImageDrawable) {
                // Example: a 200x100 draw size over a 100x50 intrinsic size scales by 2 on both
                // axes.
                float scaleX = i23.d(drawScope.d()) / i23.d(getIntrinsicSize());
                float scaleY = i23.b(drawScope.d()) / i23.b(getIntrinsicSize());
                canvas.b(scaleX, scaleY);
            } else {
                // Other drawables get bounds equal to the draw size on each frame.
                drawable.setBounds(0, 0, bs1.F(i23.d(drawScope.d())), bs1.F(i23.b(drawScope.d())));
            }
            // The canvas must be a p5; its a field is handed to Drawable.draw.
            drawable.draw(((p5) canvas).a);
        } finally {
            canvas.k();
        }
    }

    @Override
    public final void onForgotten() {
        Drawable drawable = this.drawable;
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        // Hidden without restart, then the callback built around this painter is cleared from the
        // drawable.
        drawable.setVisible(false, false);
        drawable.setCallback(null);
    }

    @Override
    public final void onRemembered() {
        Drawable.Callback value = (Drawable.Callback) this.callbackState.getValue();
        Drawable drawable = this.drawable;
        // The callback is attached before setVisible and start, so invalidations they raise reach
        // it; setVisible(true, true) also asks the drawable to restart.
        drawable.setCallback(value);
        drawable.setVisible(true, true);
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
