/*
 * Handles freshly computed per-kind counts for a source. It first checks that the source handle is
 * still active, then under the shared lock writes the count of every content kind into the full
 * map, and writes the counts of the kinds ordered before the dominant kind into the pending map.
 * Once the lock is released it emits the loader state with both maps and the cache and tracker.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class KindCountUpdater implements BodyParser {
    public final SourceHandle sourceHandle;
    public final Object lock;
    public final HashMap countsByKind;
    public final LinkedHashMap pendingCounts;
    public final PlaylistLoader publisher;
    public final boolean force;
    public final PlaylistCache cache;
    public final LoadTracker tracker;

    public KindCountUpdater(SourceHandle sourceHandle, Object lock, HashMap countsByKind, LinkedHashMap pendingCounts, PlaylistLoader publisher, boolean force, PlaylistCache cache, LoadTracker tracker) {
        this.sourceHandle = sourceHandle;
        this.lock = lock;
        this.countsByKind = countsByKind;
        this.pendingCounts = pendingCounts;
        this.publisher = publisher;
        this.force = force;
        this.cache = cache;
        this.tracker = tracker;
    }

    @Override
    public final Object apply(Object obj) {
        SourceHandle handle = this.sourceHandle;
        Object lockObject = this.lock;
        HashMap allCounts = this.countsByKind;
        LinkedHashMap pending = this.pendingCounts;
        PlaylistLoader loader = this.publisher;
        boolean forced = this.force;
        PlaylistCache playlistCache = this.cache;
        LoadTracker loadTracker = this.tracker;
        KindCounts counts = (KindCounts) obj;
        // Throws a NullPointerException at once when no counts were supplied.
        counts.getClass();
        // The activity check runs before the lock is taken, so the shared maps are never touched
        // for a handle that fails it.
        ListHelper.checkActive(handle);
        // Both maps are filled inside one synchronized block, so code that locks the same object
        // never sees one map updated without the other.
        synchronized (lockObject) {
            for (ContentKind kind : (Iterable<ContentKind>) ContentKind.entries) {
                allCounts.put(kind, counts.countFor(kind));
            }
            EnumEntryList entries = ContentKind.entries;
            ArrayList arrayList = new ArrayList();
            for (Object entry : entries) {
                // Only kinds whose ordinal is below the dominant kind's are collected, so a
                // dominant ordinal of 2 adds ordinals 0 and 1, and a dominant first kind adds
                // nothing.
                if (((ContentKind) entry).compareTo(counts.dominantKind()) < 0) {
                    arrayList.add(entry);
                }
            }
            int size = arrayList.size();
            int index = 0;
            while (index < size) {
                Object entry = arrayList.get(index);
                index++;
                ContentKind kind = (ContentKind) entry;
                pending.put(kind, counts.countFor(kind));
            }
        }
        // Runs after the lock is released, and the lock object is passed in with both maps.
        PlaylistLoader.emitState(lockObject, loader, forced, allCounts, playlistCache, pending, loadTracker);
        return UnitValue.INSTANCE;
    }
}
