/*
 * Sends state changes to a background looper's handler. When both ready and active are true, an
 * activation runnable is posted. Otherwise a dispatch runnable is posted together with a
 * one-second timeout on the main looper; the two share an AtomicBoolean that starts true.
 * setActive re-dispatches only on a real change, and only while ready is set.
 */
package unnamed;

import android.app.Application;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ThrottledDispatcher {
    public final HandlerWrapper backgroundHandler;
    public final HandlerWrapper mainHandler;
    public final StateStore stateStore;
    public boolean active;
    public boolean ready;

    public ThrottledDispatcher(
            final Application application, final Looper looper, final HandlerFactory factory) {
        stateStore = new StateStore(application.getApplicationContext());
        // Both handlers come from the same factory: one for the given looper, one for the main
        // looper.
        backgroundHandler = factory.create(looper, null);
        mainHandler = factory.create(Looper.getMainLooper(), null);
    }

    public final void dispatch(final boolean ready, final boolean active) {
        Runnable runnable;
        if (ready && active) {
            final Runnable run = new ActivateRunnable(this, ready, active);
            runnable = run;
        } else {
            // The flag is shared by the timeout and the dispatch runnable and starts true.
            final AtomicBoolean atomicBoolean = new AtomicBoolean(true);
            final Runnable run2 = new TimeoutRunnable(0, this, atomicBoolean);
            // The timeout is queued on the main looper 1000 ms after dispatch.
            mainHandler.handler.postDelayed(run2, 1000L);
            runnable = new DispatchRunnable(this, atomicBoolean, ready, active);
        }
        backgroundHandler.post(runnable);
    }

    public final void setActive(final boolean active) {
        // Setting the same value again does nothing, and nothing is dispatched until ready is set.
        if (this.active != active) {
            this.active = active;
            if (ready) {
                dispatch(true, active);
            }
        }
    }

}
