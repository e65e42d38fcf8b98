package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * A player engine's retry, launched by its scheduleRetry: waits delayMs, then prepares the item
 * again, keeping the retry count. kind 0 is ExoPlaybackController. The continuation argument is
 * the decompiled call's unused completion slot; callers pass null.
 */
class RetryBlock(
    private val delayMs: Long,
    private val engine: Any,
    private val item: StreamItem,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMs)
        when (kind) {
            0 -> (engine as ExoPlaybackController).prepareSource(item, false)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
