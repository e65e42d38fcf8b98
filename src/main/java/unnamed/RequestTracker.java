/*
 * Base for trackers that join a RequestDispatcher through a RequestRegistration; subclasses supply
 * the start, stop, begin and progress callbacks. Leaving the registration, or changing the pause
 * flag while registered, makes the dispatcher refresh.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class RequestTracker {

    public RequestRegistration registration;
    public boolean isPaused;
    public ResultKt request;

    public final void clearRequest() {
        RequestRegistration registration = this.registration;
        if (registration != null) {
            LinkedHashSet linkedHashSet = (LinkedHashSet) registration.trackers;
            // Only a tracker still in the registration's set is detached, so calling this again
            // does nothing.
            if (linkedHashSet.remove(this)) {
                RequestDispatcher dispatcher = (RequestDispatcher) registration.dispatcher;
                // If this tracker is the dispatcher's current one, onStart runs first when the
                // dispatcher's state is -1. The current tracker, its state and its pending value
                // are then reset.
                if (equals(dispatcher.current)) {
                    if (dispatcher.state == -1) {
                        onStart();
                    }
                    dispatcher.current = null;
                    dispatcher.state = 0;
                    dispatcher.pending = null;
                }
                dispatcher.active.remove(this);
                dispatcher.waiting.remove(this);
                this.registration = null;

                // The refresh runs only after this tracker has left both lists and its
                // registration is null.
                dispatcher.refresh();
            }
        }
    }

    public abstract void onStart();

    public abstract void onStop();

    public final void setPaused(boolean paused) {
        // Setting the same value again neither changes the flag nor triggers a refresh.
        if (this.isPaused != paused) {
            this.isPaused = paused;
            RequestRegistration registration = this.registration;
            if (registration != null) {
                RequestDispatcher dispatcher = (RequestDispatcher) registration.dispatcher;
                dispatcher.refresh();
            }
        }
    }

    public abstract void onBegin(RequestEvent event);

    public abstract void onProgress(RequestEvent event);
}
