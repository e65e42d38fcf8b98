/*
 * Acts as a view's window insets listener on behalf of an l32. It converts each platform
 * WindowInsets to a ds3 before passing it on, and returns the listener's result converted back.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.lang.reflect.Field;

public final class InsetsListenerWrapper implements View.OnApplyWindowInsetsListener
{
    public final l32 listener;
    public ds3 lastInsets;
    public final View view;
    
    public InsetsListenerWrapper(final View view, final l32 listener) {
        this.view = view;
        this.listener = listener;
        this.lastInsets = null;
    }
    
    @Override
    public WindowInsets onApplyWindowInsets(final View view, final WindowInsets windowInsets) {
        final ds3 c = ds3.c(windowInsets, view);
        final int sdkInt = Build.VERSION.SDK_INT;
        final l32 listener = this.listener;
        // Below API 30, insets equal to the last ones are forwarded but not stored, and no
        // requestApplyInsets follows, so repeated identical insets do not trigger another request.
        if (sdkInt < 30) {
            zm3.a(windowInsets, this.view);
            if (c.equals(this.lastInsets)) {
                return listener.b(view, c).b();
            }
        }
        this.lastInsets = c;
        final ds3 b = listener.b(view, c);
        if (sdkInt >= 30) {
            return b.b();
        }
        final Field field = gn3.a;
        // Only below API 30 does the wrapper ask the view to apply insets again after they change.
        view.requestApplyInsets();
        return b.b();
    }
}
