/*
 * Plays StreamItem URLs through libVLC. start creates LibVLC and the MediaPlayer, starts the
 * current item unless paused, and launches a watchdog job; stop saves a non-live item's position
 * and releases everything. load, reload and togglePause go through startPlayback, which builds a
 * Media with caching, header and start-time options. startPlayback does nothing until start has
 * made both the player and LibVLC, so an item loaded early begins when start runs. currentMedia,
 * paused, retryCount, startPositionMs and retryJob are shared by these calls and by
 * scheduleRetry's backoff.
 */
package unnamed;

import android.app.Application;
import android.net.Uri;

import java.util.concurrent.CancellationException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;

/**
 * The libVLC engine. playerState holds the MediaPlayer, null until start and after stop.
 * playbackState publishes UI states. Its jobs (retries, the watchdog) run on the given scope.
 */
public final class VlcMediaPlayerEngine implements Player {
    public final CoroutineScope scope;
    /**
     * The item to play; stop keeps it so the next start resumes it, and clear sets it to null.
     */
    public StreamItem currentMedia;
    public LibVLC libVlc;
    /** The player time the watchdog saw last; -1 after each start. */
    public long lastSeenTimeMs;
    /**
     * Wall-clock ms of the latest playback attempt.
     */
    public long lastStartTimeMs;
    /**
     * The Application whose context creates LibVLC.
     */
    public final Application media;
    public final MutableStateFlow<PlaybackStatus> playbackState;
    public final StateFlow<PlaybackStatus> playbackStateFlow;
    public final MutableStateFlow<MediaPlayer> playerState;
    public final StateFlow<MediaPlayer> playerStateFlow;
    /**
     * True after togglePause pauses; a paused engine neither schedules retries nor starts the item
     * in start.
     */
    public boolean paused;
    /**
     * Attempts since the item was last started afresh; it decides between Loading and Retrying and
     * sets the backoff delay.
     */
    public int retryCount;
    /**
     * startPlayback, pausing in togglePause, pause, clear and stop each cancel this job, and
     * scheduleRetry will not start another while it is active.
     */
    public Job retryJob;
    /**
     * Start position in ms for the next non-live start, or -1.
     */
    public long startPositionMs;
    /**
     * The watchdog job launched by start.
     */
    public Job startJob;
    /** Set by the playing event, cleared when an item is started afresh. */
    public boolean hasPlayed;
    /**
     * stop detaches the player's views only while this is non-null.
     */
    public VLCVideoLayout videoLayout;
    /**
     * Chooses the network caching for each new Media.
     */
    public ContentRef playbackSpeedMode;

    public VlcMediaPlayerEngine(Application application, CoroutineScope scope) {
        this.media = application;
        this.scope = scope;
        this.playbackState = StateFlowKt.MutableStateFlow(IdleState.INSTANCE);
        this.playbackStateFlow = FlowKt.asStateFlow(this.playbackState);
        this.playerState = StateFlowKt.MutableStateFlow(null);
        this.playerStateFlow = FlowKt.asStateFlow(this.playerState);
        this.playbackSpeedMode = ContentRef.NORMAL;
        // -1 means no saved start position and no player time seen yet.
        this.startPositionMs = -1L;
        this.lastSeenTimeMs = -1L;
    }

    /**
     * Plays the current item again from scratch (the file named this member play()).
     */
    @Override
    public final void reload() {
        // paused is set by togglePause. Clearing it lets retries and
        // start resume playback.
        this.paused = false;
        StreamItem streamItem = this.currentMedia;
        if (streamItem != null) {
            // Starting afresh resets the retry count and drops any saved start position.
            startPlayback(streamItem, true, -1L);
        }
    }

    @Override
    public final void togglePause() {
        StreamItem streamItem = this.currentMedia;
        if (streamItem == null) {
            return;
        }
        MediaPlayer mediaPlayer = this.playerState.getValue();
        MutableStateFlow<PlaybackStatus> stateHolder = this.playbackState;
        if (this.paused) {
            this.paused = false;
            // Live items, and players with no media, restart through startPlayback. Live items
            // restart afresh, while others keep their saved start position and retry count.
            if (streamItem.isLive() || mediaPlayer == null || !mediaPlayer.hasMedia()) {
                startPlayback(streamItem, streamItem.isLive(), -1L);
                return;
            } else {
                // Otherwise the existing media resumes and Playing is published directly.
                mediaPlayer.play();
                stateHolder.setValue(PlayingState.INSTANCE);
                return;
            }
        }
        this.paused = true;
        Job retryJob = this.retryJob;
        if (retryJob != null) {
            retryJob.cancel((CancellationException) null);
        }
        // Live items are stopped instead of paused, so resuming reopens them through the branch
        // above.
        if (streamItem.isLive()) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        } else if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        // Paused is published even when there is no player.
        stateHolder.setValue(PausedState.INSTANCE);
    }

    @Override
    public final void seekBy(long deltaMs) {
        MediaPlayer mediaPlayer = this.playerState.getValue();
        if (mediaPlayer != null) {
            StreamItem streamItem = this.currentMedia;
            if (streamItem != null && !streamItem.isLive() && mediaPlayer.isSeekable()) {
                // A length of zero or less counts as unknown and the upper bound becomes
                // Long.MAX_VALUE; e.g. time 5,000 ms with delta -10,000 clamps to 0.
                Long lengthOrNull = Long.valueOf(mediaPlayer.getLength());
                if (lengthOrNull.longValue() <= 0) {
                    lengthOrNull = null;
                }
                mediaPlayer.setTime(RangesKt.coerceIn(mediaPlayer.getTime() + deltaMs, 0L, lengthOrNull != null ? lengthOrNull.longValue() : Long.MAX_VALUE));
            }
        }
    }

    @Override
    public final void clear() {
        Job retryJob = this.retryJob;
        if (retryJob != null) {
            retryJob.cancel((CancellationException) null);
        }
        // The player is only stopped, not released, so a later load reuses it.
        this.currentMedia = null;
        this.paused = false;
        MediaPlayer mediaPlayer = this.playerState.getValue();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        this.playbackState.setValue(IdleState.INSTANCE);
    }

    /**
     * Stops loading but keeps the player (the file named this member stopPlayback()); the state
     * stays Loading until the item is started again.
     */
    @Override
    public final void pause() {
        Job retryJob = this.retryJob;
        if (retryJob != null) {
            retryJob.cancel((CancellationException) null);
        }
        MediaPlayer mediaPlayer = this.playerState.getValue();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        this.playbackState.setValue(LoadingState.INSTANCE);
    }

    @Override
    public final void load(StreamItem item, long startPositionMs) {
        this.currentMedia = item;
        this.paused = false;
        // Live items ignore the given start position.
        startPlayback(item, true, item.isLive() ? -1L : startPositionMs);
    }

    @Override
    public final void seekTo(long positionMs) {
        MediaPlayer mediaPlayer = this.playerState.getValue();
        if (mediaPlayer != null) {
            StreamItem streamItem = this.currentMedia;
            if (streamItem != null && !streamItem.isLive() && mediaPlayer.isSeekable()) {
                Long lengthOrNull = Long.valueOf(mediaPlayer.getLength());
                if (lengthOrNull.longValue() <= 0) {
                    lengthOrNull = null;
                }
                mediaPlayer.setTime(RangesKt.coerceIn(positionMs, 0L, lengthOrNull != null ? lengthOrNull.longValue() : Long.MAX_VALUE));
            }
        }
    }

    public final void startPlayback(StreamItem item, boolean doReset, long startPosition) {
        Job retryJob = this.retryJob;
        if (retryJob != null) {
            retryJob.cancel((CancellationException) null);
        }
        if (doReset) {
            this.hasPlayed = false;
            this.retryCount = 0;
            // E.g. a start position of 0 stores -1 and adds no start-time option, while 90,500
            // stores 90,500.
            Long startOrNull = Long.valueOf(startPosition);
            if (startPosition <= 0) {
                startOrNull = null;
            }
            this.startPositionMs = startOrNull != null ? startOrNull.longValue() : -1L;
        }
        MediaPlayer mediaPlayer = this.playerState.getValue();
        LibVLC libVLC = this.libVlc;
        // Without a player or LibVLC, only the resets above take effect; start later calls back in
        // with doReset false.
        if (mediaPlayer != null && libVLC != null) {
            int retries = this.retryCount;
            // The first attempt shows Loading; later attempts show the retry count.
            this.playbackState.setValue(retries == 0 ? LoadingState.INSTANCE : new RetryingState(retries));
            this.lastStartTimeMs = System.currentTimeMillis();
            this.lastSeenTimeMs = -1L;
            // Each attempt builds a new Media from the item's URL with hardware decoding enabled.
            Media media = new Media(libVLC, Uri.parse(item.url));
            media.setHWDecoderEnabled(true, false);
            // Network caching follows the speed mode ordinal: 1000, 3000 or 8000 ms. Any other
            // ordinal throws, and nothing plays.
            int speedModeOrdinal = this.playbackSpeedMode.ordinal();
            int networkCachingMs;
            if (speedModeOrdinal == 0) {
                networkCachingMs = 1000;
            } else if (speedModeOrdinal == 1) {
                networkCachingMs = 3000;
            } else if (speedModeOrdinal == 2) {
                networkCachingMs = 8000;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            media.addOption(":network-caching=" + networkCachingMs);
            // The item's own user agent takes precedence over the default.
            media.addOption(":http-user-agent=" + (item.userAgent == null ? UserAgent.USER_AGENT : item.userAgent));
            String referrer = item.referrer;
            if (referrer != null) {
                media.addOption(":http-referrer=" + referrer);
            }
            if (!item.isLive()) {
                long startMs = this.startPositionMs;
                if (startMs > 0) {
                    // The option takes whole seconds, so 90,500 ms starts at 90 s.
                    media.addOption(":start-time=" + (startMs / 1000));
                }
            }
            mediaPlayer.setMedia(media);
            // The local Media reference is released once it is handed to the player.
            media.release();
            mediaPlayer.play();
        }
    }

    public final void scheduleRetry() {
        Job retryJob = this.retryJob;
        // Does nothing while a retry job is active, while paused, or with no current item.
        if ((retryJob == null || !retryJob.isActive()) && !this.paused) {
            StreamItem streamItem = this.currentMedia;
            if (streamItem != null) {
                int attempt = this.retryCount + 1;
                this.retryCount = attempt;
                boolean hasPlayed = this.hasPlayed;
                MutableStateFlow<PlaybackStatus> stateHolder = this.playbackState;
                // retryCount grows even when giving up. Past attempt 4, only an item that has
                // played since it was started (hasPlayed) gets more retries.
                if (hasPlayed || attempt <= 4) {
                    stateHolder.setValue(new RetryingState(attempt));
                    // Exponential backoff, capped at 10 seconds.
                    long delayMs = 1000L << (attempt - 1 <= 4 ? attempt - 1 : 4);
                    if (delayMs > 10000) {
                        delayMs = 10000;
                    }
                    // RetryBlock gets the delay, this engine and the item; the job is kept so that
                    // other calls can cancel it.
                    this.retryJob = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RetryBlock(delayMs, this, streamItem, null, 1));
                    return;
                }
                // Giving up publishes a no-response error; the raised retry count stays until the
                // next fresh start.
                stateHolder.setValue(new ErrorState(ErrorKind.NO_RESPONSE));
            }
        }
    }

    @Override
    public final PlaybackPosition position() {
        MediaPlayer mediaPlayer = this.playerState.getValue();
        if (mediaPlayer != null) {
            // A negative time or length from the player reads as 0.
            long time = mediaPlayer.getTime();
            if (time < 0) {
                time = 0;
            }
            long length = mediaPlayer.getLength();
            return new PlaybackPosition(time, length >= 0 ? length : 0L);
        }
        // null when no player exists, that is before start or after stop.
        return null;
    }

    @Override
    public final void start() {
        // Calling start again while a player exists does nothing.
        if (this.playerState.getValue() != null) {
            return;
        }
        LibVLC libVLC = null;
        try {
            // Any failure creating LibVLC is swallowed and leaves libVLC null.
            libVLC = new LibVLC(this.media.getApplicationContext(), CollectionsKt.listOf(new String[]{"--http-reconnect", "--no-stats", "--no-sub-autodetect-file"}));
        } catch (Throwable th) {
        }
        // With no current item the failure stays silent, and a later start tries again.
        if (libVLC == null) {
            if (this.currentMedia != null) {
                ErrorState errorState = new ErrorState(ErrorKind.ENGINE_UNAVAILABLE);
                this.playbackState.setValue(errorState);
                return;
            }
            return;
        }
        this.libVlc = libVLC;
        MediaPlayer mediaPlayer = new MediaPlayer(libVLC);
        // The event listener is set before the player is published or played.
        mediaPlayer.setEventListener(new PlayerEventHandler(26, this));
        this.playerState.setValue(mediaPlayer);
        StreamItem streamItem = this.currentMedia;
        if (streamItem != null && !this.paused) {
            // doReset false keeps the retry count and any position stop saved, so a non-live item
            // resumes where it was.
            startPlayback(streamItem, false, -1L);
        }
        // The watchdog (CoroutineBlock kind 8) runs until stop().
        this.startJob = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineBlock(8, null, this));
    }

    @Override
    public final void stop() {
        Job retryJob = this.retryJob;
        if (retryJob != null) {
            retryJob.cancel((CancellationException) null);
        }
        Job startJob = this.startJob;
        if (startJob != null) {
            startJob.cancel((CancellationException) null);
        }
        MutableStateFlow<MediaPlayer> stateHolder = this.playerState;
        MediaPlayer mediaPlayer = stateHolder.getValue();
        if (mediaPlayer != null) {
            StreamItem streamItem = this.currentMedia;
            // Only a positive time from a non-live item is saved, for use by the next start.
            if (streamItem != null && !streamItem.isLive() && mediaPlayer.getTime() > 0) {
                this.startPositionMs = mediaPlayer.getTime();
            }
            // The listener is removed first, so stopping and releasing send no events into this
            // engine.
            mediaPlayer.setEventListener(null);
            mediaPlayer.stop();
            if (this.videoLayout != null) {
                mediaPlayer.detachViews();
            }
            mediaPlayer.release();
        }
        this.videoLayout = null;
        // Publishing null tells observers the player is gone, while currentMedia stays for the
        // next start.
        stateHolder.setValue(null);
        LibVLC libVLC = this.libVlc;
        if (libVLC != null) {
            // LibVLC is released after the player that was created from it.
            libVLC.release();
        }
        this.libVlc = null;
    }
}
