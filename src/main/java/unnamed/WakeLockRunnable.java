/*
 * Runnable with three behaviours chosen by kind. Kind 0 checks a pending flag and, if it is set,
 * starts a named thread that runs kind 1 for the manager's holder. Kind 1 releases the holder's
 * wake lock while holding the holder's monitor, but only if the flag is still set. Any other kind
 * gives a DeferredRegistration to its callback.
 */
package unnamed;

import android.os.PowerManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class WakeLockRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public WakeLockRunnable(final int kind, final Object target, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final WakeLockManager manager = (WakeLockManager) this.target;
                final AtomicBoolean pending = (AtomicBoolean) this.argument;
                final WakeLockHolder holder = manager.a;
                // The flag is read here and again in kind 1, so clearing it in between stops the
                // release.
                if (pending.get()) {
                    // the release runs on its own thread
                    new Thread(new WakeLockRunnable(1, holder, pending), "ExoPlayer:WakeLockManager").start();
                }
                return;
            }
            case 1: {
                final WakeLockHolder holder = (WakeLockHolder) this.target;
                final AtomicBoolean pending = (AtomicBoolean) this.argument;
                // The check and the release happen inside the holder's monitor, so other code that
                // locks the holder sees them as one step.
                synchronized (holder) {
                    if (pending.get()) {
                        final PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) holder.l;
                        // With no wake lock stored there is nothing to release.
                        if (wakeLock != null) {
                            wakeLock.release();
                        }
                    }
                }
                return;
            }
            default: {
                final DeferredRegistration registration = (DeferredRegistration) this.target;
                final RegistrationCallback callback = (RegistrationCallback) this.argument;
                // The callback is stored and called only while registration.l is false. Otherwise
                // this run does nothing.
                if (!registration.l) {
                    registration.m = callback;
                    callback.a(registration);
                }
                return;
            }
        }
    }
}
