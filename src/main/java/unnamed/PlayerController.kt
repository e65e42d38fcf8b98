package unnamed

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/** What the players are built with: the app's HTTP client, shared with the image loader. */
class PlayerConfig(@JvmField val httpClient: OkHttpClient)

/** Where playback stands, in ms; the duration is 0 when unknown (live). */
data class PlaybackPosition(@JvmField val positionMs: Long, @JvmField val durationMs: Long)

sealed class PlayerState {
    object Idle : PlayerState()
    class Playing(@JvmField val item: StreamItem) : PlayerState()
    class Paused(@JvmField val item: StreamItem) : PlayerState()
}

sealed class PlaybackState {
    object Idle : PlaybackState()
}

sealed class PlayerMessage {
    object None : PlayerMessage()
}

/**
 * Fronts playback for the screens: the current item, play and pause, and a ticker that, while the
 * activity is started ([running]), moves the position on and reports progress every
 * [PROGRESS_EVERY_MS] and the end of the item. The engines (ExoPlayer, VLC) are not attached yet.
 */
class PlayerController(
    @JvmField val application: Application,
    @JvmField val config: PlayerConfig,
    @JvmField val settings: SettingsRepository,
    @JvmField val scope: CoroutineScope,
) {
    /** Set while the activity is started; the ticker only moves the position then. */
    @JvmField @Volatile var running = false
    @JvmField var engine: PlayerEngine = PlayerEngine.EXOPLAYER
    @JvmField var onStateChanged: (PlayerState) -> Unit = {}
    @JvmField var onStopped: () -> Unit = {}
    @JvmField var onProgress: (StreamItem) -> Unit = {}
    @JvmField var onFinished: (StreamItem) -> Unit = {}

    private val mutablePosition = MutableStateFlow<PlaybackPosition?>(null)
    @JvmField val positionState: StateFlow<PlaybackPosition?> = mutablePosition.asStateFlow()
    var current: StreamItem? = null
        private set
    private var playing = false
    private var reportedAt = 0L
    private val ticker = Ticker()

    fun ticker(): Ticker = ticker

    /** The position of the current item, or null when nothing is loaded. */
    fun position(): PlaybackPosition? = mutablePosition.value

    /** Starts [item] at [startMs]; [durationMs] is 0 when unknown. */
    fun play(item: StreamItem, startMs: Long, durationMs: Long) {
        current = item
        playing = true
        reportedAt = startMs
        mutablePosition.value = PlaybackPosition(startMs, durationMs)
        onStateChanged(PlayerState.Playing(item))
    }

    fun pause() {
        val item = current ?: return
        if (!playing) return
        playing = false
        onStateChanged(PlayerState.Paused(item))
    }

    fun stop() {
        val hadItem = current != null
        current = null
        playing = false
        mutablePosition.value = null
        if (hadItem) {
            onStateChanged(PlayerState.Idle)
            onStopped()
        }
    }

    /** Moves the position on by [elapsedMs] of playing time, reporting progress and the end. */
    fun advance(elapsedMs: Long) {
        val item = current ?: return
        val now = mutablePosition.value ?: return
        if (!playing) return
        val duration = now.durationMs
        val next = if (duration > 0) minOf(now.positionMs + elapsedMs, duration) else now.positionMs + elapsedMs
        mutablePosition.value = PlaybackPosition(next, duration)
        if (duration > 0 && next >= duration) {
            playing = false
            onFinished(item)
            onStateChanged(PlayerState.Paused(item))
        } else if (next - reportedAt >= PROGRESS_EVERY_MS) {
            reportedAt = next
            onProgress(item)
        }
    }

    /** Ticks every [TICK_MS] on the controller's scope from start() to stop(). */
    inner class Ticker {
        private var job: Job? = null

        fun start() {
            if (job?.isActive == true) return
            job = scope.launch {
                var last = System.currentTimeMillis()
                while (isActive) {
                    delay(TICK_MS)
                    val now = System.currentTimeMillis()
                    if (running) advance(now - last)
                    last = now
                }
            }
        }

        fun stop() {
            job?.cancel()
            job = null
        }
    }

    companion object {
        const val TICK_MS = 1000L
        const val PROGRESS_EVERY_MS = 10_000L
    }
}
