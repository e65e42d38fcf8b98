/*
 * Runs suspend blocks under a shared LockScope: withLock waits for the lock, while withLockIf
 * tries it once, tells the block whether it got it, and unlocks only in that case.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

class Flow2(name: String) {
    val lockScope = LockScope()

    val counter = TrackLabelHolder(5)

    val scope = PlaylistLoader(
        ChannelConfig(2, null, 1)
    )

    fun getCount(): Int? {
        // counter.value must hold an AtomicInteger, or this cast throws.
        return (counter.value as AtomicInteger).get()
    }

    suspend fun <T> withLock(block: suspend () -> T): T {
        lockScope.lock()
        try {
            return block()
        } finally {
            lockScope.unlock(null)
        }
    }

    suspend fun <T> withLockIf(block: suspend (Boolean) -> T): T {
        val acquired = lockScope.tryLock()
        try {
            return block(acquired)
        } finally {
            if (acquired) lockScope.unlock(null)
        }
    }
}
