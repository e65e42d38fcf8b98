/*
 * Wraps one ExoPlayer at a time behind the Player interface. start() builds the player and
 * publishes it in playerFlow, and stop() saves the position of a non-live item, releases the
 * player and sets the flow back to null. load, reload, togglePause and start all go through
 * prepareSource, which classifies the URL, builds an OkHttp-backed media source and prepares it.
 * scheduleRetry, given a playback error, either launches a delayed retry job or publishes an error
 * state. The pending position in seekPosition, the retry counter and the paused flag are shared by
 * these methods, and an item loaded before start() is kept in currentSource and prepared once the
 * player exists.
 */
package unnamed;

import android.app.Application;
import android.os.SystemClock;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.hls.DefaultHlsExtractorFactory;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import okhttp3.OkHttpClient;

/**
 * The ExoPlayer (media3) engine: picks an HLS or a progressive source by URL, sends the item's user
 * agent and referrer, retries failed loads with a growing delay, and publishes its state in
 * stateReader and the current player in playerReader.
 */
public final class ExoPlaybackController implements Player {
    public final Application context;
    public final CoroutineScope scope;

    public final MutableStateFlow<PlaybackStatus> stateFlow;
    /**
     * Read-only view of stateFlow for observers.
     */
    public final StateFlow<PlaybackStatus> stateReader;

    /**
     * Holds null whenever no player exists: before start() and after stop(). Most methods read the
     * player from here and skip their player work when it is null.
     */
    public final MutableStateFlow<ExoPlayer> playerFlow;
    public final StateFlow<ExoPlayer> playerReader;

    /**
     * Derived from the injected client with a 20 s read timeout; OkHttp's newBuilder shares the
     * original client's connection pool and dispatcher.
     */
    public final OkHttpClient httpFactory;
    public final DefaultExtractorsFactory extractorsFactory;
    /**
     * The argument is the minimum loadable retry count, so each stream, playlist or segment load
     * is retried at least 3 times inside ExoPlayer before a playback error is raised.
     */
    public final DefaultLoadErrorHandlingPolicy errorHandlingPolicy;

    /**
     * Read by ordinal only in start(), so changing it takes effect the next time a player is
     * built.
     */
    public ContentRef bufferProfile = ContentRef.NORMAL;

    /**
     * Set by load and nulled by clear; it is kept while no player exists so start() can prepare it
     * later.
     */
    public StreamItem currentSource;
    /**
     * While true, scheduleRetry does nothing and start() leaves the item unprepared.
     */
    public boolean paused;
    public boolean prepared;
    /**
     * When true, scheduleRetry keeps retrying past the 4-attempt limit; a full reset in
     * prepareSource clears it.
     */
    public boolean ended;

    public StreamFormat mediaType = StreamFormat.PROGRESSIVE;
    /**
     * Taken from elapsedRealtime, a monotonic clock that wall-clock changes do not move.
     */
    public long lastLoadTimeMs;
    /**
     * Zero makes prepareSource publish LoadingState, above zero RetryingState with this attempt
     * number.
     */
    public int retryCount;
    public Job retryJob;
    public Job progressJob;
    /**
     * Position to restore on the next prepare of a non-live item; C.TIME_UNSET means start from
     * the default position.
     */
    public long seekPosition = C.TIME_UNSET;
    public final PlaybackEventListener playerListener;

    /**
     * Builds only the shared flows and factories; no ExoPlayer exists until start().
     */
    public ExoPlaybackController(Application context, OkHttpClient okHttpClient, CoroutineScope scope) {
        this.context = context;
        this.scope = scope;
        this.stateFlow = StateFlowKt.MutableStateFlow(IdleState.INSTANCE);
        this.stateReader = FlowKt.asStateFlow(this.stateFlow);
        this.playerFlow = StateFlowKt.MutableStateFlow(null);
        this.playerReader = FlowKt.asStateFlow(this.playerFlow);
        this.httpFactory = okHttpClient.newBuilder().readTimeout(20L, TimeUnit.SECONDS).build();
        // The TS flags are for progressive TS streams.
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        extractorsFactory.setTsExtractorFlags(DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES | DefaultTsPayloadReaderFactory.FLAG_DETECT_ACCESS_UNITS);
        this.extractorsFactory = extractorsFactory;
        this.errorHandlingPolicy = new DefaultLoadErrorHandlingPolicy(3);
        this.playerListener = new PlaybackEventListener(this);
    }

    @Override
    public final void load(StreamItem source, long seekTo) {
        this.currentSource = source;
        this.paused = false;
        this.prepareSource(source, true);
        if (!source.isLive() && seekTo > 0L) {
            this.seekPosition = seekTo;
            ExoPlayer p = this.playerFlow.getValue();
            if (p != null) {
                p.seekTo(seekTo);
            }
        }
    }

    @Override
    public final void pause() {
        Job job = this.retryJob;
        if (job != null) job.cancel((CancellationException) null);

        ExoPlayer player = this.playerFlow.getValue();
        if (player != null) {
            player.stop();
        }

        this.stateFlow.setValue(PausedState.INSTANCE);
    }

    @Override
    public final void stop() {
        Job retry = this.retryJob;
        if (retry != null) retry.cancel((CancellationException) null);

        Job progress = this.progressJob;
        if (progress != null) progress.cancel((CancellationException) null);

        ExoPlayer player = this.playerFlow.getValue();
        if (player != null) {
            StreamItem source = this.currentSource;
            if (source != null && !source.isLive()) {
                this.seekPosition = player.getCurrentPosition();
            }

            player.removeListener(this.playerListener);
            player.release();
        }

        // Publishing null is what lets the next start() build a new player.
        this.playerFlow.setValue(null);
    }

    @Override
    public final void reload() {
        this.paused = false;
        StreamItem source = this.currentSource;
        if (source != null) {
            this.prepareSource(source, true);
        }
    }

    @Override
    public final void seekTo(long positionMs) {
        ExoPlayer player = this.playerFlow.getValue();
        if (player != null) {
            StreamItem source = this.currentSource;
            if (source != null && !source.isLive()) {
                if (player.isCurrentMediaItemSeekable()) {
                    Long maxDuration;
                    long duration = player.getDuration();
                    if (duration == C.TIME_UNSET) {
                        maxDuration = null;
                    } else {
                        maxDuration = duration;
                    }

                    long maxMs = maxDuration != null ? maxDuration.longValue() : Long.MAX_VALUE;
                    long clamped = RangesKt.coerceIn(positionMs, 0L, maxMs);
                    player.seekTo(clamped);
                }
            }
        }
    }

    @Override
    public final void seekBy(long deltaMs) {
        ExoPlayer player = this.playerFlow.getValue();
        if (player != null) {
            StreamItem source = this.currentSource;
            if (source != null && !source.isLive()) {
                if (player.isCurrentMediaItemSeekable()) {
                    Long maxDuration;
                    long duration = player.getDuration();
                    if (duration == C.TIME_UNSET) {
                        maxDuration = null;
                    } else {
                        maxDuration = duration;
                    }

                    long maxMs = maxDuration != null ? maxDuration.longValue() : Long.MAX_VALUE;
                    long current = player.getCurrentPosition();
                    long target = current + deltaMs;
                    long clamped = RangesKt.coerceIn(target, 0L, maxMs);
                    player.seekTo(clamped);
                }
            }
        }
    }

    @Override
    public final PlaybackPosition position() {
        ExoPlayer player = this.playerFlow.getValue();
        if (player != null) {
            long current = player.getCurrentPosition();
            long duration = player.getDuration();
            long clamped = duration < 0L ? 0L : duration;
            return new PlaybackPosition(current, clamped);
        }
        return null;
    }

    @Override
    public final void start() {
        MutableStateFlow<ExoPlayer> playerFlow = this.playerFlow;
        if (playerFlow.getValue() != null) {
            return;
        }

        Integer sixSeconds = 6000;
        Integer threeSeconds = 3000;
        Application app = this.context;
        // Decoder fallback lets the player try another codec when the first fails to initialise;
        // extension renderers are enabled, but the built-in ones are preferred.
        DefaultRenderersFactory renderers = new DefaultRenderersFactory(app)
                .setMediaCodecSelector(MediaCodecSelector.DEFAULT)
                .setEnableDecoderFallback(true)
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);

        // Per profile: min buffer, max buffer, buffer for playback, buffer after rebuffer (ms)
        int profile = this.bufferProfile.ordinal();
        List<Integer> bufferTimes;
        // The branch follows ContentRef's declaration order: ordinal 0 gets the smallest buffers
        // (6 s to 25 s, playback starts after 1 s) and ordinal 2 the largest (30 s to 90 s,
        // playback starts after 3 s).
        if (profile == 0) {
            bufferTimes = CollectionsKt.listOf(new Integer[]{sixSeconds, 25000, 1000, 2000});
        } else if (profile == 1) {
            bufferTimes = CollectionsKt.listOf(new Integer[]{15000, 50000, 1500, threeSeconds});
        } else if (profile == 2) {
            bufferTimes = CollectionsKt.listOf(new Integer[]{30000, 90000, threeSeconds, sixSeconds});
        } else {
            throw new NoWhenBranchMatchedException();
        }

        int minBufferMs = bufferTimes.get(0).intValue();
        int maxBufferMs = bufferTimes.get(1).intValue();
        int bufferForPlaybackMs = bufferTimes.get(2).intValue();
        int bufferAfterRebufferMs = bufferTimes.get(3).intValue();

        // setBufferDurationsMs requires max ≥ min ≥ each playback threshold ≥ 0. A new profile
        // that breaks this order fails here.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferAfterRebufferMs)
                .build();
        AudioAttributes audioSettings = new AudioAttributes.Builder()
                .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                .build();

        // The player handles audio focus and pauses when the audio output becomes noisy.
        ExoPlayer player = new ExoPlayer.Builder(app, renderers)
                .setLoadControl(loadControl)
                .setAudioAttributes(audioSettings, true)
                .setHandleAudioBecomingNoisy(true)
                .build();
        PlaybackEventListener listener = this.playerListener;
        player.addListener(listener);
        // Published before prepareSource runs, because prepareSource reads the player from
        // playerFlow and returns early on null.
        playerFlow.setValue(player);

        StreamItem source = this.currentSource;
        // A new player is idle, so prepareSource with resetState false keeps the seekPosition
        // saved by stop() or load() and seeks there. A paused item stays unprepared until
        // togglePause resumes it.
        if (source != null && !this.paused) {
            this.prepareSource(source, false);
        }

        // Kept in progressJob so stop() can cancel it together with the player.
        CoroutineBlock progressBlock = new CoroutineBlock(19, null, this);
        this.progressJob = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, progressBlock);
    }

    @Override
    public final void togglePause() {
        StreamItem source = this.currentSource;
        if (source == null) return;

        ExoPlayer player = this.playerFlow.getValue();
        MutableStateFlow<PlaybackStatus> stateFlow = this.stateFlow;
        if (this.paused) {
            this.paused = false;
            if (source.isLive()) {
                this.prepareSource(source, true);
            } else if (player != null) {
                int state = player.getPlaybackState();
                // An idle player is handled as needing a full prepare instead of only resuming.
                if (state != ExoPlayer.STATE_IDLE) {
                    player.setPlayWhenReady(true);
                    stateFlow.setValue(PlayingState.INSTANCE);
                } else {
                    this.prepareSource(source, false);
                }
            } else {
                // With no player, prepareSource only returns early; paused is now false, so a
                // later start() prepares the item.
                this.prepareSource(source, false);
            }
        } else {
            this.paused = true;
            // Cancelling here keeps a pending retry from restarting playback while paused.
            Job retry = this.retryJob;
            if (retry != null) retry.cancel((CancellationException) null);

            if (source.isLive()) {
                if (player != null) {
                    player.stop();
                }
            } else {
                if (player != null) {
                    player.setPlayWhenReady(false);
                }
            }

            stateFlow.setValue(PausedState.INSTANCE);
        }
    }

    /**
     * resetState true starts fresh: it detects the format again and zeroes prepared, ended,
     * retryCount and seekPosition. false is the resume path: it keeps that state and, for a
     * non-live player that is not idle, saves the current position so the rebuilt source resumes
     * there. With no player, only this state changes.
     */
    public final void prepareSource(StreamItem source, boolean resetState) {
        Job retry = this.retryJob;
        if (retry != null) retry.cancel((CancellationException) null);

        ExoPlayer player = this.playerFlow.getValue();
        if (resetState) {
            // HLS when the path ends in .m3u8/.m3u or the query asks for an HLS output
            String lowerUrl = source.url.toLowerCase(Locale.ROOT);
            // Example: the path /tv/INDEX.M3U8 lowercases to .m3u8 and is HLS;
            // /play?id=7&output=hls is HLS by its query; anything else is progressive. The
            // fragment is cut from the path only.
            String path = StringsKt.substringBefore(lowerUrl, '?', lowerUrl);
            path = StringsKt.substringBefore(path, '#', path);
            String query = StringsKt.substringAfter(lowerUrl, '?', "");
            this.mediaType = !StringsKt.endsWith(path, ".m3u8", false) && !StringsKt.endsWith(path, ".m3u", false)
                    ? !StringsKt.contains(query, "output=m3u8", false) && !StringsKt.contains(query, "output=hls", false)
                    && !StringsKt.contains(query, "extension=m3u8", false) && !StringsKt.contains(query, "type=m3u8", false)
                    ? StreamFormat.PROGRESSIVE : StreamFormat.HLS
                    : StreamFormat.HLS;
            this.prepared = false;
            this.ended = false;
            this.retryCount = 0;
            this.seekPosition = C.TIME_UNSET;
        } else if (!source.isLive()) {
            if (player != null) {
                int state = player.getPlaybackState();
                // A newly built player is idle and reports 0, so an idle player never overwrites
                // the position saved earlier.
                if (state != ExoPlayer.STATE_IDLE) {
                    this.seekPosition = player.getCurrentPosition();
                }
            }
        }

        if (player == null) return;

        MutableStateFlow<PlaybackStatus> stateFlow = this.stateFlow;
        if (this.retryCount == 0) {
            stateFlow.setValue(LoadingState.INSTANCE);
        } else {
            int attempt = this.retryCount == 0 ? 0 : this.retryCount;
            stateFlow.setValue(new RetryingState(attempt));
        }

        this.lastLoadTimeMs = SystemClock.elapsedRealtime();

        StreamFormat mediaType = this.mediaType;
        // A new data-source chain is built for each prepare so this item's user agent and referrer
        // apply; an item with no user agent sends UserAgent.USER_AGENT.
        OkHttpDataSource.Factory dataSourceFactory = new OkHttpDataSource.Factory(this.httpFactory);
        String userAgent = source.userAgent;
        if (userAgent == null) {
            userAgent = UserAgent.USER_AGENT;
        }
        dataSourceFactory.setUserAgent(userAgent);

        String referer = source.referrer;
        if (referer != null) {
            // Sent as a default header on each HTTP request this source makes, including HLS
            // playlist and segment loads.
            Map<String, String> refererMap = Collections.singletonMap("Referer", referer);
            dataSourceFactory.setDefaultRequestProperties(refererMap);
        }

        Application ctx = this.context;
        // DefaultDataSource sends http and https URIs through the OkHttp factory and handles local
        // schemes such as file and content itself.
        DefaultDataSource.Factory upstreamFactory = new DefaultDataSource.Factory(ctx, dataSourceFactory);

        // HLS items get an explicit MIME type; progressive items leave it unset.
        String audioType = mediaType == StreamFormat.HLS ? "application/x-mpegURL" : null;
        MediaItem localMediaItemInfo = new MediaItem.Builder().setUri(source.url).setMimeType(audioType).build();

        int mediaSourceIndex = mediaType.ordinal();
        MediaSource localMediaSource;
        // Ordinal 0 builds the HLS source and 1 the progressive one, so this mapping depends on
        // StreamFormat's declaration order. Chunkless preparation lets HLS prepare from the
        // formats the playlist declares, without loading a segment first.
        if (mediaSourceIndex == 0) {
            localMediaSource = new HlsMediaSource.Factory(upstreamFactory)
                    .setExtractorFactory(new DefaultHlsExtractorFactory(9, false))
                    .setAllowChunklessPreparation(true)
                    .setLoadErrorHandlingPolicy(this.errorHandlingPolicy)
                    .createMediaSource(localMediaItemInfo);
        } else if (mediaSourceIndex == 1) {
            localMediaSource = new ProgressiveMediaSource.Factory(upstreamFactory, this.extractorsFactory)
                    .setLoadErrorHandlingPolicy(this.errorHandlingPolicy)
                    .createMediaSource(localMediaItemInfo);
        } else {
            throw new NoWhenBranchMatchedException();
        }

        // The playlist is replaced with exactly one item, the new source, from its default
        // position, so the saved seek below decides where playback starts.
        player.setMediaSource(localMediaSource);

        // Live items never restore a saved position.
        if (!source.isLive()) {
            long pendingSeek = this.seekPosition;
            if (pendingSeek != C.TIME_UNSET) {
                player.seekTo(pendingSeek);
            }
        }

        // Playback begins once the buffer reaches the threshold set by the load control built in
        // start().
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /**
     * Ignored while a retry job is still active, so repeated errors do not stack retries, and
     * ignored while paused. Each call counts one attempt: up to 4 attempts, or any number while
     * ended is set, publish RetryingState and launch a delayed retry; after that the error is
     * classified into an ErrorState.
     */
    public final void scheduleRetry(PlaybackException error) {
        Job retry = this.retryJob;
        if (retry == null || !retry.isActive()) {
            if (this.paused) return;

            StreamItem source = this.currentSource;
            if (source != null) {
                int currentRetry = this.retryCount + 1;
                this.retryCount = currentRetry;

                boolean maxRetriesReached = this.ended;
                MutableStateFlow<PlaybackStatus> stateFlow = this.stateFlow;
                if (maxRetriesReached || currentRetry <= 4) {
                    RetryingState retryState = new RetryingState(currentRetry);
                    stateFlow.setValue(retryState);

                    // Exponential backoff from 1 s, capped at 10 s
                    long delay = (1000L) << ((this.retryCount - 1) <= 4 ? (this.retryCount - 1) : 4);
                    long backoff = delay;
                    if (backoff > 10000L) {
                        backoff = 10000L;
                    }

                    // Kept in retryJob so pause, stop, clear, togglePause and prepareSource can
                    // cancel it.
                    RetryBlock retryRunnable = new RetryBlock(backoff, this, source, null, 0);
                    this.retryJob = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, retryRunnable);
                } else {
                    ErrorState errorContent;
                    if (error == null) {
                        errorContent = new ErrorState(ErrorKind.NO_RESPONSE);
                    } else {
                        int errorCode = error.errorCode;
                        ErrorKind errorCategory;
                        // media3 groups error codes by thousands (2xxx I/O, 3xxx parsing, 4xxx
                        // decoding); codes not listed here, including other 2xxx codes, become
                        // OTHER.
                        if (errorCode == 2001 || errorCode == 2002) {
                            errorCategory = ErrorKind.NETWORK;
                        } else if (errorCode == 2004) {
                            errorCategory = ErrorKind.SERVER_REFUSED;
                        } else if (errorCode == 2005) {
                            errorCategory = ErrorKind.NOT_FOUND;
                        } else if (errorCode == 4001 || errorCode == 4002 || errorCode == 4003 || errorCode == 4004 || errorCode == 4005) {
                            errorCategory = ErrorKind.DECODER;
                        } else if (errorCode == 3001 || errorCode == 3002 || errorCode == 3003 || errorCode == 3004) {
                            errorCategory = ErrorKind.FORMAT;
                        } else {
                            errorCategory = ErrorKind.OTHER;
                        }

                        Throwable cause = error.getCause();
                        HttpDataSource.InvalidResponseCodeException httpError;
                        // The HTTP status is attached only when the cause is an invalid response
                        // code, such as a 403 on the playlist; other errors carry null.
                        if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
                            httpError = (HttpDataSource.InvalidResponseCodeException) cause;
                        } else {
                            httpError = null;
                        }

                        Integer httpCode = null;
                        if (httpError != null) {
                            httpCode = Integer.valueOf(httpError.responseCode);
                        }

                        errorContent = new ErrorState(errorCategory, httpCode);
                    }

                    stateFlow.setValue(errorContent);
                }
            }
        }
    }

    @Override
    public final void clear() {
        Job job = this.retryJob;
        if (job != null) job.cancel((CancellationException) null);

        this.currentSource = null;
        this.paused = false;

        ExoPlayer player = this.playerFlow.getValue();
        if (player != null) {
            player.stop();
            // Removes every playlist item.
            player.clearMediaItems();
        }

        this.stateFlow.setValue(IdleState.INSTANCE);
    }
}
