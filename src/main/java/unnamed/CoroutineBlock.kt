package unnamed

import android.os.SystemClock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Suspend blocks launched by the app, picked by kind; the continuation argument is the decompiled
 * call's unused completion slot. Kind 19 is ExoPlaybackController's progress job, launched by
 * start() and cancelled by stop(): once a second it looks at the current load attempt, and an
 * attempt that still keeps the player buffering, not yet ready, [LOAD_TIMEOUT_MS] after it began
 * counts as failed without an error (scheduleRetry(null), so NO_RESPONSE once the retries are
 * used up). No length for this wait is known from the code; it is set to the 20 second timeout
 * of the controller's media requests.
 */
class CoroutineBlock(
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val target: Any,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            19 -> watchLoad(target as ExoPlaybackController)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private suspend fun watchLoad(controller: ExoPlaybackController) {
        while (true) {
            delay(1000L)
            val player = controller.playerFlow.value ?: continue
            val retry = controller.retryJob
            // Only an attempt in progress is judged: a paused item, a pending retry, and a player
            // that is idle (stopped or failed) or ready are left alone.
            if (controller.currentSource == null || controller.paused || controller.prepared ||
                (retry != null && retry.isActive) ||
                player.playbackState != androidx.media3.common.Player.STATE_BUFFERING
            ) {
                continue
            }
            if (SystemClock.elapsedRealtime() - controller.lastLoadTimeMs >= LOAD_TIMEOUT_MS) {
                controller.scheduleRetry(null)
            }
        }
    }

    companion object {
        const val LOAD_TIMEOUT_MS = 20_000L
    }
}
