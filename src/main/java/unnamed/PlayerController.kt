package unnamed

import android.app.Application
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/** What the players are built with: the app's HTTP client, shared with the image loader. */
class PlayerConfig(@JvmField val httpClient: OkHttpClient)

/** Where playback stands, in ms; the duration is 0 when unknown (live). */
data class PlaybackPosition(@JvmField val positionMs: Long, @JvmField val durationMs: Long)

/** What the app shows: nothing played, or the player screen with its item playing or paused. */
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
 * Fronts playback for the screens. It plays a list of items from an index (the channels of a
 * category, or one movie or episode) on the engine the settings choose, ExoPlayer
 * ([ExoPlaybackController]) or VLC ([VlcMediaPlayerEngine]), both behind the app's [Player]; the
 * engine is built when an item starts and released by [stop]. Its [status] is the engine's state;
 * its [uiState] is what the player screen draws. A ticker, while the activity is started
 * ([running]), reads the engine's position, reports progress every [PROGRESS_EVERY_MS] of played
 * time and the end of a movie or an episode once.
 */
class PlayerController(
    @JvmField val application: Application,
    @JvmField val config: PlayerConfig,
    @JvmField val settings: SettingsRepository,
    @JvmField val scope: CoroutineScope,
) {
    /** Set while the activity is started; the ticker only reads the position then. */
    @JvmField @Volatile var running = false
    /** The engine the next item plays on (the player-engine setting). */
    @JvmField var engine: PlayerEngine = PlayerEngine.EXOPLAYER
    /** The buffer profile the next engine is built with (the buffer setting). */
    @JvmField var bufferSize: ContentRef = ContentRef.NORMAL
    /** Where a movie or an episode starts: its saved position, 0 for none. */
    @JvmField var resumeAt: (StreamItem) -> Long = { 0L }
    @JvmField var onStateChanged: (PlayerState) -> Unit = {}
    @JvmField var onStopped: () -> Unit = {}
    @JvmField var onProgress: (StreamItem) -> Unit = {}
    @JvmField var onFinished: (StreamItem) -> Unit = {}

    private val mutablePosition = MutableStateFlow<PlaybackPosition?>(null)
    @JvmField val positionState: StateFlow<PlaybackPosition?> = mutablePosition.asStateFlow()
    private val mutableStatus = MutableStateFlow<PlaybackStatus>(IdleState.INSTANCE)
    /** The engine's state, or EndedState once a movie or an episode played to its end. */
    @JvmField val status: StateFlow<PlaybackStatus> = mutableStatus.asStateFlow()
    private val mutableUiState = MutableStateFlow(PlayerUiState.EMPTY)
    @JvmField val uiState: StateFlow<PlayerUiState> = mutableUiState.asStateFlow()

    init {
        // The end of a movie or an episode is reported once per item ([onFinished]) from the
        // status (ChainedSuspendBlock kind 6).
        scope.launch { status.collect(ChainedSuspendBlock(6, this@PlayerController, Ref.ObjectRef<Any?>())) }
    }

    /** The engine playing the current item, or null. */
    var player: Player? = null
        private set
    /** The engine [player] is. */
    var playerEngine: PlayerEngine = PlayerEngine.EXOPLAYER
        private set
    private var statusJob: Job? = null
    var items: List<StreamItem> = emptyList()
        private set
    /** For a list of episodes, each one's series reference (season and number); else empty. */
    var episodes: List<SeriesRef?> = emptyList()
        private set
    var index = -1
        private set
    var current: StreamItem? = null
        private set
    private var playing = false
    private var finished = false
    private var reportedAt = 0L
    private val ticker = Ticker()

    fun ticker(): Ticker = ticker

    /** The engine of the current item (DispatchCallable's b()). */
    fun b(): Player? = player

    /** The current item (ChainedSuspendBlock's currentItem()). */
    fun currentItem(): StreamItem? = current

    /** The position of the current item, or null when nothing is loaded. */
    fun position(): PlaybackPosition? = mutablePosition.value

    /** Plays [list] from [index] (a card chosen in a category: its neighbours are the next ones). */
    fun playList(list: List<StreamItem>, index: Int) = playList(list, emptyList(), index)

    /** Plays the episodes [list] from [index]; [series] gives each one's series reference. */
    fun playList(list: List<StreamItem>, series: List<SeriesRef?>, index: Int) {
        items = list
        episodes = series
        setIndex(index)
    }

    /** The current item's series reference, when it is an episode. */
    fun currentEpisode(): SeriesRef? = episodes.getOrNull(index)

    /** Plays the item at [index] of the list, from its saved position; out of range does nothing. */
    fun setIndex(index: Int) {
        val item = items.getOrNull(index) ?: return
        this.index = index
        play(item, resumeAt(item))
    }

    /** Plays [item] at [startMs] on the chosen engine, replacing what played before. */
    fun play(item: StreamItem, startMs: Long) {
        if (items.getOrNull(index) != item) {
            items = listOf(item)
            episodes = emptyList()
            index = 0
        }
        val engineChanged = player != null && playerEngine != engine
        if (engineChanged) release()
        val target = player ?: createEngine(engine).also { player = it; playerEngine = engine }
        current = item
        playing = true
        finished = false
        reportedAt = startMs
        mutablePosition.value = PlaybackPosition(startMs, 0L)
        target.start()
        target.load(item, startMs)
        watch(target)
        publish()
        onStateChanged(PlayerState.Playing(item))
    }

    private fun createEngine(choice: PlayerEngine): Player = when (choice) {
        PlayerEngine.EXOPLAYER -> ExoPlaybackController(application, config.httpClient, scope).also { it.bufferProfile = bufferSize }
        PlayerEngine.VLC -> VlcMediaPlayerEngine(application, scope).also { it.playbackSpeedMode = bufferSize }
    }

    /** Follows the engine's state into [status] until the engine changes. */
    private fun watch(target: Player) {
        statusJob?.cancel()
        val flow = when (target) {
            is ExoPlaybackController -> target.stateReader
            is VlcMediaPlayerEngine -> target.playbackStateFlow
            else -> return
        }
        statusJob = scope.launch {
            flow.collect { state ->
                if (!(finished && state != EndedState.INSTANCE)) mutableStatus.value = state
                if (state == EndedState.INSTANCE) finish()
                publish()
            }
        }
    }

    /** Pauses or resumes; a live item is stopped instead of paused (the engines' rule). */
    fun togglePause() {
        val item = current ?: return
        player?.togglePause()
        playing = !playing
        onStateChanged(if (playing) PlayerState.Playing(item) else PlayerState.Paused(item))
    }

    /** Pauses a playing item (the activity going to the background). */
    fun pause() {
        if (current == null || !playing) return
        togglePause()
    }

    /** Seeks within a non-live item, clamped to it by the engine. */
    fun seekTo(positionMs: Long) {
        player?.seekTo(positionMs)
        refreshPosition()
    }

    fun seekBy(deltaMs: Long) {
        player?.seekBy(deltaMs)
        refreshPosition()
    }

    /** The error overlay's retry and reload: the item again from scratch. */
    fun reload() {
        val item = current ?: return
        finished = false
        playing = true
        player?.reload() ?: play(item, 0L)
        onStateChanged(PlayerState.Playing(item))
    }

    /** The error overlay's switch: the item again on the other engine, where it stood. */
    fun switchEngine() {
        val item = current ?: return
        engine = if (playerEngine == PlayerEngine.EXOPLAYER) PlayerEngine.VLC else PlayerEngine.EXOPLAYER
        play(item, if (item.isLive()) 0L else position()?.positionMs ?: 0L)
    }

    /** Plays the item after the current one in the list (the next episode). */
    fun playNext() = setIndex(index + 1)

    fun playPrevious() = setIndex(index - 1)

    /** The item after the current one, if any. */
    fun nextItem(): StreamItem? = items.getOrNull(index + 1)

    /** Stops playback, reporting where it stood, and releases the engine. */
    fun stop() {
        val item = current
        if (item != null && playing) {
            refreshPosition()
            onProgress(item)
        }
        release()
        current = null
        playing = false
        items = emptyList()
        episodes = emptyList()
        index = -1
        mutablePosition.value = null
        mutableStatus.value = IdleState.INSTANCE
        publish()
        if (item != null) {
            onStateChanged(PlayerState.Idle)
            onStopped()
        }
    }

    private fun release() {
        statusJob?.cancel()
        statusJob = null
        player?.let {
            it.stop()
            it.clear()
        }
        player = null
    }

    private fun refreshPosition() {
        val now = player?.position() ?: return
        mutablePosition.value = now
        publish()
    }

    private fun finish() {
        if (current == null || finished) return
        finished = true
        playing = false
        mutableStatus.value = EndedState.INSTANCE
    }

    /** Reads the engine's position, reporting progress and the end. */
    fun tick() {
        val item = current ?: return
        if (!playing) return
        refreshPosition()
        val now = mutablePosition.value ?: return
        if (item.isLive()) return
        if (now.durationMs > 0 && now.positionMs >= now.durationMs) {
            finish()
        } else if (now.positionMs - reportedAt >= PROGRESS_EVERY_MS) {
            reportedAt = now.positionMs
            onProgress(item)
        }
        publish()
    }

    private fun publish() {
        mutableUiState.value = PlayerUiState.of(current, items, episodes, index, mutableStatus.value, playerEngine, mutablePosition.value)
    }

    /** Ticks every [TICK_MS] on the controller's scope from start() to stop(). */
    inner class Ticker {
        private var job: Job? = null

        fun start() {
            if (job?.isActive == true) return
            job = scope.launch {
                while (isActive) {
                    delay(TICK_MS)
                    if (running) tick()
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
