/*
 * Runs callable on the current thread, turns any Exception into a null result, and posts an ez0
 * built from callback and that result to handler.
 */
package unnamed;

import android.os.Handler;

public final class CallbackPoster implements Runnable {
    public qv0 callable;
    public pv0 callback;
    public Handler handler;

    @Override
    public final void run() {
        Object call;
        try {
            call = this.callable.call();
        }
        catch (Exception ex) {
            call = null;
        }
        this.handler.post(new ez0(3, this.callback, call));
    }
}
