/*
 * Runs an endless worker loop for a cache and keeps each round's working lists and sets across
 * rounds. Each round suspends until the cache reports pending work, asks the cache to prepare
 * changes, and hands the cache and those shared collections to the frame clock as one frame task.
 * After the frame, it takes the moved keys under the cache lock, clears the key indexes and stored
 * values, then resets the state counter and sends a scheduled task. Companion helpers empty the
 * working collections or drain queued keys, each under the same lock.
 */
package unnamed

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class CacheClearJob(
    private val cache: CacheStore,
) {

    /**
     * Never returns normally; the loop only ends when a suspension or call inside it throws, for
     * example on cancellation.
     */
    suspend operator fun invoke(scope: TaskScope, frameClock: FrameClock) {
        val keys = mutableListOf<CacheKey>()
        val values = mutableListOf<CacheEntry>()
        val entries = mutableListOf<CacheEntry>()

        val keysSnapshot = ElementSet()
        val valuesSnapshot = ElementSet()
        val entriesSnapshot = ElementSet()
        // A view over entriesSnapshot, so the frame task sees the same set through two references.
        val removedKeys = SetView(entriesSnapshot)
        val valueSnapshot = ElementSet()

        while (true) {
            // Acquire and release the lock once before checking for work.
            synchronized(cache.lock) {}
            if (!cache.hasPendingWork()) {
                // Work is checked again under the lock before the continuation is stored, so work
                // that arrives after the first check is not missed; otherwise the stored
                // workContinuation waits for another caller to resume it. The resume runs after
                // the lock is released.
                suspendCancellableCoroutine<Unit> { continuation ->
                    val ready = synchronized(cache.lock) {
                        if (cache.hasPendingWork()) {
                            continuation
                        } else {
                            cache.workContinuation = continuation
                            null
                        }
                    }
                    ready?.resume(Unit)
                }
            }

            // When no changes are prepared, the frame is skipped and the loop goes back to
            // waiting.
            if (!cache.prepareChanges()) {
                continue
            }

            frameClock.awaitFrame(
                FrameTask(
                    cache,
                    entriesSnapshot,
                    valueSnapshot,
                    keys,
                    values,
                    keysSnapshot,
                    entries,
                    valuesSnapshot,
                    removedKeys
                )
            )

            // Moved keys are copied and cleared in one lock hold, so moves made later start a new
            // batch. Each key is paired with the value removed from storedValues, then all other
            // stored values are dropped; movedKeys [a, b] with storedValues {a: 1, c: 3} gives (a,
            // 1), (b, null) and an empty map.
            val moved = synchronized(cache.lock) {
                if (cache.movedKeys.isNotEmpty()) {
                    val snapshot = Lists.copyOf(cache.movedKeys)
                    cache.movedKeys.clear()
                    val index = cache.keyIndex
                    (index.primary as IndexMap).clear()
                    (index.secondary as IndexMap).clear()
                    cache.orphanedValues.clear()
                    val list = ObjectList(snapshot.size)
                    for (i in 0 until snapshot.size) {
                        val element = snapshot.content[i] as CacheKey
                        list.add(ValuePair(element, cache.storedValues.remove(element)))
                    }
                    cache.storedValues.clear()
                    list
                } else {
                    // A shared empty list stands in when nothing moved, so no list is allocated.
                    ObjectLists.EMPTY
                }
            }

            // Each moved pair holds a key and its removed value.
            for (i in 0 until moved.size) {
                val pair = moved.content[i] as ValuePair<*, *>
                val key = pair.first as CacheKey
                val value = pair.second as CachedValue?
            }

            (cache.state.counter as Counter).set(0)
            (cache.state.events as EventSink).send(ScheduledTask(7))
        }
    }

    companion object {

        /**
         * Discards every collected entry and empties all working collections
         * while holding the cache lock.
         */
        @JvmStatic
        fun clearCaches(
            cache: CacheStore,
            keys: MutableList<CacheKey>,
            values: MutableList<CacheEntry>,
            entries: MutableList<CacheEntry>,
            pendingSet: ElementSet,
            commitSet: ElementSet,
            plainSet: ElementSet,
            leftoverSet: ElementSet
        ) {
            // Entries, pending and leftover items are discarded and recorded as failures,
            // commit-set items are committed, and the plain set is only emptied.
            synchronized(cache.lock) {
                keys.clear()
                values.clear()
                entries.forEach { value ->
                    value.discard()
                    cache.recordFailure(value)
                }
                entries.clear()
                pendingSet.forEach { element ->
                    val value = element as CacheEntry
                    value.discard()
                    cache.recordFailure(value)
                }
                pendingSet.clear()
                commitSet.forEach { element ->
                    (element as CacheEntry).commit()
                }
                commitSet.clear()
                plainSet.clear()
                leftoverSet.forEach { element ->
                    val value = element as CacheEntry
                    value.discard()
                    cache.recordFailure(value)
                }
                leftoverSet.clear()
            }
        }

        @JvmStatic
        fun drainPending(target: MutableList<CacheKey>, cache: CacheStore) {
            // The target is emptied before the lock is taken; copying and clearing queuedKeys
            // within one lock hold leaves keys queued later for the next drain.
            target.clear()
            synchronized(cache.lock) {
                target.addAll(cache.queuedKeys)
                cache.queuedKeys.clear()
            }
        }
    }
}
