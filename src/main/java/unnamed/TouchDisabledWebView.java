/*
 * WebView that still runs its own touch and click handling but reports every touch and click as
 * unhandled by returning false.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public final class TouchDisabledWebView extends WebView {

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        super.onTouchEvent(motionEvent);
        // For a down event, returning false means later events of that gesture are not sent to
        // this view.
        return false;
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return false;
    }

    public TouchDisabledWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
