package unnamed;

import android.app.Application;
import android.net.Uri;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;

/**
 * playerState holds the MediaPlayer, null until start and after stop. playbackState publishes UI
 * states.
 */
public final class VlcMediaPlayerEngine implements Player {
    public final PlayerConfig config;
    public StreamItem currentMedia;
    public LibVLC libVlc;
    public long lastSeekPositionMs;
    public long lastStartTimeMs;
    public final Application media;
    public final MutableStateHolder playbackState;
    public final SharedFlowCollector playbackStateFlow;
    public final MutableStateHolder playerState;
    public final SharedFlowCollector playerStateFlow;
    public boolean playRequested;
    public int retryCount;
    public LazyCoroutine retryJob;
    public long startPositionMs;
    public LazyCoroutine startJob;
    public boolean stopRequested;
    public VLCVideoLayout videoLayout;
    public ContentRef playbackSpeedMode;

    public VlcMediaPlayerEngine(Application application, PlayerConfig playerConfig) {
        this.media = application;
        this.config = playerConfig;
        this.playbackState = ComposeUtils.nonNullHolder(IdleState.INSTANCE);
        this.playbackStateFlow = FlowUtil.asSharedFlow(this.playbackState);
        this.playerState = ComposeUtils.nonNullHolder(null);
        this.playerStateFlow = FlowUtil.asSharedFlow(this.playerState);
        this.playbackSpeedMode = ContentRef.NORMAL;
        // -1 means no saved start or seek position.
        this.startPositionMs = -1L;
        this.lastSeekPositionMs = -1L;
    }

    @Override
    public final void play() {
        // playRequested is true while paused through togglePause. Clearing it lets retries and
        // start resume playback.
        this.playRequested = false;
        StreamItem streamItem = this.currentMedia;
        if (streamItem != null) {
            // A reset start clears the retry count and the saved start position.
            startPlayback(streamItem, true, -1L);
        }
    }

    @Override
    public final void togglePause() {
        StreamItem streamItem = this.currentMedia;
        if (streamItem == null) {
            return;
        }
        MediaPlayer mediaPlayer = (MediaPlayer) this.playerState.getValue();
        MutableStateHolder stateHolder = this.playbackState;
        // Live streams, or a player without media, restart from scratch because live is stopped
        // rather than paused. Other media resume in place.
        if (this.playRequested) {
            this.playRequested = false;
            if (streamItem.isLive() || mediaPlayer == null || !mediaPlayer.hasMedia()) {
                startPlayback(streamItem, streamItem.isLive(), -1L);
                return;
            } else {
                mediaPlayer.play();
                stateHolder.emit(null, PlayingState.INSTANCE);
                return;
            }
        }
        this.playRequested = true;
        // A pending retry is cancelled so it cannot restart playback while paused.
        CancellableJob retryJob = this.retryJob;
        if (retryJob != null) {
            retryJob.cancel(null);
        }
        if (streamItem.isLive()) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        } else if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        stateHolder.emit(null, PausedState.INSTANCE);
    }

    @Override
    public final void seekBy(long deltaMs) {
        MediaPlayer mediaPlayer = (MediaPlayer) this.playerState.getValue();
        if (mediaPlayer != null) {
            StreamItem streamItem = this.currentMedia;
            if (streamItem != null && !streamItem.isLive() && mediaPlayer.isSeekable()) {
                // A length of 0 or less counts as unknown, leaving only the lower bound. For
                // example, time 5000 with delta -10000 seeks to 0.
                Long lengthOrNull = Long.valueOf(mediaPlayer.getLength());
                if (lengthOrNull.longValue() <= 0) {
                    lengthOrNull = null;
                }
                mediaPlayer.setTime(RangeUtils.coerceInLong(mediaPlayer.getTime() + deltaMs, 0L, lengthOrNull != null ? lengthOrNull.longValue() : Long.MAX_VALUE));
            }
        }
    }

    @Override
    public final void clear() {
        CancellableJob retryJob = this.retryJob;
        if (retryJob != null) {
            retryJob.cancel(null);
        }
        this.currentMedia = null;
        this.playRequested = false;
        MediaPlayer mediaPlayer = (MediaPlayer) this.playerState.getValue();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        this.playbackState.emit(null, IdleState.INSTANCE);
    }

    @Override
    public final void stopPlayback() {
        CancellableJob retryJob = this.retryJob;
        if (retryJob != null) {
            retryJob.cancel(null);
        }
        MediaPlayer mediaPlayer = (MediaPlayer) this.playerState.getValue();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        this.playbackState.emit(null, StoppedState.INSTANCE);
    }

    @Override
    public final void load(StreamItem item, long startPositionMs) {
        this.currentMedia = item;
        this.playRequested = false;
        // Live items always ignore startPositionMs.
        startPlayback(item, true, item.isLive() ? -1L : startPositionMs);
    }

    @Override
    public final void seekTo(long positionMs) {
        MediaPlayer mediaPlayer = (MediaPlayer) this.playerState.getValue();
        if (mediaPlayer != null) {
            StreamItem streamItem = this.currentMedia;
            if (streamItem != null && !streamItem.isLive() && mediaPlayer.isSeekable()) {
                Long lengthOrNull = Long.valueOf(mediaPlayer.getLength());
                if (lengthOrNull.longValue() <= 0) {
                    lengthOrNull = null;
                }
                mediaPlayer.setTime(RangeUtils.coerceInLong(positionMs, 0L, lengthOrNull != null ? lengthOrNull.longValue() : Long.MAX_VALUE));
            }
        }
    }

    /**
     * Does nothing unless the engine has started. Reset state is still stored, so start() can use
     * it later.
     */
    public final void startPlayback(StreamItem item, boolean doReset, long startPosition) {
        CancellableJob retryJob = this.retryJob;
        if (retryJob != null) {
            retryJob.cancel(null);
        }
        if (doReset) {
            this.stopRequested = false;
            this.retryCount = 0;
            Long startOrNull = Long.valueOf(startPosition);
            // A non-positive start position is stored as -1, meaning start from the beginning.
            if (startPosition <= 0) {
                startOrNull = null;
            }
            this.startPositionMs = startOrNull != null ? startOrNull.longValue() : -1L;
        }
        MediaPlayer mediaPlayer = (MediaPlayer) this.playerState.getValue();
        LibVLC libVLC = this.libVlc;
        if (mediaPlayer != null && libVLC != null) {
            int retries = this.retryCount;
            // The first attempt shows Stopped; later attempts show the retry count.
            this.playbackState.emit(null, retries == 0 ? StoppedState.INSTANCE : new RetryingState(retries));
            this.lastStartTimeMs = System.currentTimeMillis();
            this.lastSeekPositionMs = -1L;
            Media media = new Media(libVLC, Uri.parse(item.url));
            media.setHWDecoderEnabled(true, false);
            // Network caching follows the speed mode ordinal: 1000, 3000 or 8000 ms. Any other
            // ordinal is reported and nothing plays.
            int speedModeOrdinal = this.playbackSpeedMode.ordinal();
            int networkCachingMs;
            if (speedModeOrdinal == 0) {
                networkCachingMs = 1000;
            } else if (speedModeOrdinal == 1) {
                networkCachingMs = 3000;
            } else if (speedModeOrdinal == 2) {
                networkCachingMs = 8000;
            } else {
                ErrorReporter.report();
                return;
            }
            media.addOption(":network-caching=" + networkCachingMs);
            media.addOption(":http-user-agent=" + (item.userAgent == null ? UserAgent.USER_AGENT : item.userAgent));
            String referrer = item.referrer;
            if (referrer != null) {
                media.addOption(":http-referrer=" + referrer);
            }
            if (!item.isLive()) {
                long startMs = this.startPositionMs;
                if (startMs > 0) {
                    // The start time is passed in whole seconds, truncated; for example 90_500 ms
                    // becomes 90.
                    media.addOption(":start-time=" + (startMs / 1000));
                }
            }
            mediaPlayer.setMedia(media);
            media.release();
            mediaPlayer.play();
        }
    }

    public final void scheduleRetry() {
        CancellableJob retryJob = this.retryJob;
        // No new retry while one is active or while paused.
        if ((retryJob == null || !retryJob.isActive()) && !this.playRequested) {
            StreamItem streamItem = this.currentMedia;
            if (streamItem != null) {
                int attempt = this.retryCount + 1;
                this.retryCount = attempt;
                boolean stopRequested = this.stopRequested;
                MutableStateHolder stateHolder = this.playbackState;
                // retryCount grows even when giving up. Past attempt 4, only stopRequested allows
                // more retries.
                if (stopRequested || attempt <= 4) {
                    stateHolder.emit(null, new RetryingState(attempt));
                    // Exponential backoff, capped at 10 seconds.
                    long delayMs = 1000L << (attempt - 1 <= 4 ? attempt - 1 : 4);
                    // Attempts 1 to 4 wait 1000, 2000, 4000 and 8000 ms. Later attempts shift to
                    // 16000, which is clamped to 10000.
                    if (delayMs > 10000) {
                        delayMs = 10000;
                    }
                    this.retryJob = CoroutineLauncher.launchWithDefaults(this.config, null, new RetryBlock(delayMs, this, streamItem, null, 1), 3);
                    return;
                }
                stateHolder.emit(null, new ErrorState(ErrorReason.NO_RESPONSE));
            }
        }
    }

    @Override
    public final PlaybackPosition position() {
        // Negative time or length is reported as 0. The result is null before start.
        MediaPlayer mediaPlayer = (MediaPlayer) this.playerState.getValue();
        if (mediaPlayer != null) {
            long time = mediaPlayer.getTime();
            if (time < 0) {
                time = 0;
            }
            long length = mediaPlayer.getLength();
            return new PlaybackPosition(time, length >= 0 ? length : 0L);
        }
        return null;
    }

    @Override
    public final void start() {
        // A no-op while a player already exists.
        if (this.playerState.getValue() != null) {
            return;
        }
        LibVLC libVLC = null;
        try {
            libVLC = new LibVLC(this.media.getApplicationContext(), ListUtil.listOf(new String[]{"--http-reconnect", "--no-stats", "--no-sub-autodetect-file"}));
        } catch (Throwable th) {
        }
        // A failure to build LibVLC is swallowed. The error state is shown only when media is
        // waiting to play.
        if (libVLC == null) {
            if (this.currentMedia != null) {
                ErrorState errorState = new ErrorState(ErrorReason.ENGINE_UNAVAILABLE);
                this.playbackState.emit(null, errorState);
                return;
            }
            return;
        }
        this.libVlc = libVLC;
        MediaPlayer mediaPlayer = new MediaPlayer(libVLC);
        mediaPlayer.setEventListener(new PlayerEventHandler(26, this));
        this.playerState.emit(null, mediaPlayer);
        StreamItem streamItem = this.currentMedia;
        // Resumes pending media unless paused. No reset keeps the retry count and any position
        // saved by stop.
        if (streamItem != null && !this.playRequested) {
            startPlayback(streamItem, false, -1L);
        }
        this.startJob = CoroutineLauncher.launchWithDefaults(this.config, null, new PlayerCoroutine(8, null, this), 3);
    }

    @Override
    public final void stop() {
        CancellableJob retryJob = this.retryJob;
        if (retryJob != null) {
            retryJob.cancel(null);
        }
        CancellableJob startJob = this.startJob;
        if (startJob != null) {
            startJob.cancel(null);
        }
        MutableStateHolder stateHolder = this.playerState;
        MediaPlayer mediaPlayer = (MediaPlayer) stateHolder.getValue();
        if (mediaPlayer != null) {
            StreamItem streamItem = this.currentMedia;
            // The position of non-live media is saved so a later start resumes there.
            if (streamItem != null && !streamItem.isLive() && mediaPlayer.getTime() > 0) {
                this.startPositionMs = mediaPlayer.getTime();
            }
            // The listener is removed before stop, so events from stopping are not handled.
            mediaPlayer.setEventListener(null);
            mediaPlayer.stop();
            if (this.videoLayout != null) {
                mediaPlayer.detachViews();
            }
            mediaPlayer.release();
        }
        this.videoLayout = null;
        // Clearing playerState lets the next start() build a new player.
        stateHolder.reset(null);
        LibVLC libVLC = this.libVlc;
        if (libVLC != null) {
            libVLC.release();
        }
        this.libVlc = null;
    }
}
