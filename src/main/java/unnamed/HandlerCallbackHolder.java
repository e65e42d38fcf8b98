/*
 * Pairs a Handler with an a90 callback and a pending flag that starts false.
 */
package unnamed;

import android.os.Handler;

public final class HandlerCallbackHolder {
    public final Handler handler;
    public boolean pending;
    public final a90 callback;

    public HandlerCallbackHolder(Handler handler, a90 callback) {
        this.handler = handler;
        this.callback = callback;
    }
}
