/*
 * Runs one LockedRunBody on the host's executor under the host's lock and marks the host active
 * meanwhile. Every exit, normal or thrown, clears active, finishes the lock and clears pending in
 * that order, and failures are rethrown afterwards.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

class LockedRunTask(
    private val host: TaskHost,
    private val context: TaskContext,
    private val source: StreamSource,
    private val delayMillis: Long,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val lock = host.lock
        // The calling scope's job is handed to the body.
        val job = JobUtils.job(scope.coroutineContext)
        try {
            host.active = true
            host.executor.execute(
                clientFactory = ClientFactory.Default,
                body = LockedRunBody(context, host, source, delayMillis, job, null),
            )
            // Reached only when execute returns normally, so the lock is completed before it is
            // finished without a cause.
            lock.complete()
        } catch (e: CancellationException) {
            host.active = false
            lock.finish(e)
            host.pending = false
            throw e
        } catch (t: Throwable) {
            // Only a cancellation is handed to the lock; other failures finish it without a cause.
            host.active = false
            lock.finish(null)
            host.pending = false
            throw t
        }
        host.active = false
        lock.finish(null)
        host.pending = false
    }
}
