/*
 * Static helpers that pass fixed integer modes to ActivityOptions' pending-intent background
 * activity start setting and to SurfaceView's surface lifecycle setting, so callers need not
 * repeat the raw values.
 */
package unnamed;

import android.app.ActivityOptions;
import android.view.SurfaceView;

public abstract class ActivityOptionsHelper {

    public static void setBackgroundStartAllowIfVisible(ActivityOptions options) {
        options.setPendingIntentBackgroundActivityStartMode(4);
    }

    public static void setSurfaceLifecycleFollowsAttachment(SurfaceView surfaceView) {
        surfaceView.setSurfaceLifecycle(2);
    }

    public static void setBackgroundStartAllowed(ActivityOptions options) {
        options.setPendingIntentBackgroundActivityStartMode(1);
    }
}
