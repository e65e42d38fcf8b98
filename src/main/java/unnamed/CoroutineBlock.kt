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
 *
 * Kind 8 is VlcMediaPlayerEngine's watchdog (its file names the class PlayerCoroutine), launched by
 * start() and cancelled by stop(). Its body is not in the tree; it is written from the fields the
 * engine and its event listener keep for it: lastStartTimeMs, the last sign of progress (a start,
 * the playing event, a time change), and lastSeenTimeMs, which each start resets. Once a second,
 * while an item is loading or playing and no retry is pending, a new player time counts as
 * progress; no progress for [LOAD_TIMEOUT_MS] counts as a failed attempt (scheduleRetry).
 */
class CoroutineBlock(
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val target: Any,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            19 -> watchLoad(target as ExoPlaybackController)
            8 -> watchVlc(target as VlcMediaPlayerEngine)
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

    private suspend fun watchVlc(engine: VlcMediaPlayerEngine) {
        while (true) {
            delay(1000L)
            val player = engine.playerState.value ?: continue
            val retry = engine.retryJob
            val state = engine.playbackState.value
            // Only an attempt in progress or a playing item is judged: a paused, ended or failed
            // item and a pending retry are left alone.
            if (engine.currentMedia == null || engine.paused ||
                (retry != null && retry.isActive) ||
                (state != LoadingState.INSTANCE && state != PlayingState.INSTANCE)
            ) {
                continue
            }
            val now = System.currentTimeMillis()
            val time = player.time
            if (time != engine.lastSeenTimeMs) {
                engine.lastSeenTimeMs = time
                engine.lastStartTimeMs = now
            } else if (now - engine.lastStartTimeMs >= LOAD_TIMEOUT_MS) {
                engine.scheduleRetry()
            }
        }
    }

    companion object {
        const val LOAD_TIMEOUT_MS = 20_000L
    }
}
