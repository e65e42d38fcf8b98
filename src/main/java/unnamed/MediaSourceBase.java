/*
 * Abstract base whose subclasses supply content hosting, tracking, invalidation and state lookup
 * through its abstract methods. finish, begin, onAttached and onDetached do nothing by default,
 * and defaultLocals returns the shared EmptyLocals instance, so subclasses override only the hooks
 * they need. startPaused and resumePaused take a PauseCheck and return an ItemSet.
 */
package unnamed;

import java.util.Set;

public abstract class MediaSourceBase {

    public void finish() {}

    public LocalsMap defaultLocals() {
        return EmptyLocals.INSTANCE;
    }

    public void onAttached(Participant participant) {}

    public void begin() {}

    public void onDetached(Participant participant) {}

    public abstract void start(ContentHost host, BiCallback content);

    public abstract ItemSet startPaused(ContentHost host, PauseCheck pauseCheck, BiCallback content);

    public abstract boolean isTracking();

    public abstract boolean isRecording();

    public abstract boolean isCollecting();

    public abstract long hashKey();

    public abstract ObserverHolder observers();

    public abstract ContextElements context();

    public abstract boolean isActive();

    public abstract void invalidate(ContentHost host);

    public abstract ResolvedState resolve(StateReference reference);

    public abstract ItemSet resumePaused(ContentHost host, PauseCheck pauseCheck, ItemSet items);

    public abstract void record(Set set);

    public abstract void invalidateScope(InvalidationScope scope);

    public abstract void remove(ContentHost host);

    public abstract LocalsScope lookup(LocalKey key);

    public abstract void release(ContentHost host);
}
