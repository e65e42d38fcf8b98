package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * A player engine's retry, launched by its scheduleRetry: waits delayMs, then prepares the item
 * again, keeping the retry count. kind 0 is ExoPlaybackController, kind 1 VlcMediaPlayerEngine
 * (which also keeps the position saved on the error). The continuation argument is the decompiled
 * call's unused completion slot; callers pass null.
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
            1 -> (engine as VlcMediaPlayerEngine).startPlayback(item, false, -1L)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
