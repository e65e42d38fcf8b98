package unnamed;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.Pair;
import android.view.Surface;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.hls.HlsMediaSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class ExoPlaybackController implements Player {
    public final Application context;
    public final LaunchScope scope;

    public final MutableStateHolder stateFlow;
    public final SharedFlowCollector stateReader;

    public final MutableStateHolder playerFlow;
    public final SharedFlowCollector playerReader;

    public final HttpClient httpFactory;
    public final ExtractorSettings loadErrorPolicy;
    public final LoadRetryPolicy errorHandlingPolicy;

    public ContentRef bufferProfile = ContentRef.NORMAL;

    public StreamItem currentSource;
    public boolean paused;
    public boolean prepared;
    public boolean ended;

    public StreamFormat mediaType = StreamFormat.PROGRESSIVE;
    public long lastLoadTimeMs;
    public int retryCount;
    public LaunchedJob retryJob;
    public LaunchedJob progressJob;
    /**
     * Holds the unset time marker until a position should be restored on the next prepare; only
     * non-live sources ever apply it.
     */
    public long seekPosition = -9223372036854775807L;
    public final PlaybackEventListener playerListener;

    /**
     * Builds only the shared loading pieces; the player itself is created in start() and released
     * in stop().
     */
    public ExoPlaybackController(Application context, HttpClient okHttpClient, LaunchScope scope) {
        this.context = context;
        this.scope = scope;
        this.stateFlow = ComposeUtils.nonNullHolder(IdleState.INSTANCE);
        this.stateReader = CompositionLocalAccess.asReadOnly(this.stateFlow);
        this.playerFlow = ComposeUtils.nonNullHolder(null);
        this.playerReader = CompositionLocalAccess.asReadOnly(this.playerFlow);
        // Media requests use a client derived from the given one, with a 20 second timeout.
        HttpClientBuilder builder = okHttpClient.newBuilder();
        TimeUnit.SECONDS.getClass();
        builder.timeoutMs = TimeoutUtil.toTimeoutMs(20L);
        this.httpFactory = new HttpClient(builder);
        ExtractorSettings extractorSettings = new ExtractorSettings();
        synchronized (extractorSettings) {
            extractorSettings.flags = 9;
        }
        this.loadErrorPolicy = extractorSettings;
        this.errorHandlingPolicy = new LoadRetryPolicy(3);
        this.playerListener = new PlaybackEventListener(this);
    }

    /**
     * prepareSource(source, true) clears seekPosition, so the requested start position is stored
     * after it. With no player yet, the stored value is applied when start() prepares the source.
     */
    @Override
    public final void load(StreamItem source, long seekTo) {
        this.currentSource = source;
        this.paused = false;
        this.prepareSource(source, true);
        // Live sources ignore the start position, and zero or negative values keep the default
        // start.
        if (!source.isLive() && seekTo > 0L) {
            this.seekPosition = seekTo;
            ExoPlayer p = (ExoPlayer) this.playerFlow.getValue();
            if (p != null) {
                ((PlayerImpl) p).seekTo(seekTo);
            }
        }
    }

    /**
     * Stops loading and cancels any pending retry but keeps the player instance, unlike stop(),
     * which releases it.
     */
    @Override
    public final void pause() {
        JobHandle job = this.retryJob;
        if (job != null) job.cancel(null);

        ExoPlayer player = (ExoPlayer) this.playerFlow.getValue();
        if (player != null) {
            ((PlayerImpl) player).stop();
        }

        MutableStateHolder flow = this.stateFlow;
        flow.getClass();
        flow.updateState(null, LoadingState.INSTANCE);
    }

    /**
     * Releases the player completely. Afterwards playerFlow is null, so start() must run before
     * anything plays again.
     */
    @Override
    public final void stop() {
        JobHandle retry = this.retryJob;
        if (retry != null) retry.cancel(null);

        JobHandle progress = this.progressJob;
        if (progress != null) progress.cancel(null);

        ExoPlayer player = (ExoPlayer) this.playerFlow.getValue();
        if (player != null) {
            // For non-live sources the current position is kept so that the next start() resumes
            // from it.
            StreamItem source = this.currentSource;
            if (source != null && !source.isLive()) {
                PlayerImpl p = (PlayerImpl) player;
                this.seekPosition = p.getCurrentPosition();
            }

            // The listener is removed first so that teardown events do not reach this controller.
            PlayerImpl p = (PlayerImpl) player;
            p.removeListener(this.playerListener);

            StringBuilder sb = new StringBuilder("Release ");
            sb.append(Integer.toHexString(System.identityHashCode(p)));
            sb.append(" [AndroidXMedia3/1.9.4] [");
            sb.append(MediaUtil.DEVICE_INFO);
            sb.append("] [");
            HashSet modules = LibraryRegistry.modules;
            String registered;
            synchronized (LibraryRegistry.class) {
                registered = LibraryRegistry.modulesString;
            }
            sb.append(registered);
            sb.append("]");
            String release = sb.toString();
            CompositionLocalAccess.logInfo("ExoPlayerImpl", release);

            p.verifyThread();

            p.noisyAudioManager.setEnabled(false);
            p.wakeLock.setStayAwake(false);
            p.wifiLock.setStayAwake(false);

            HttpSourceFactory deviceIdHolder = p.deviceIdRegistration;
            if (deviceIdHolder != null && Build.VERSION.SDK_INT >= 34) {
                Context audioContext = (Context) ((WeakReference) deviceIdHolder.state).get();
                if (audioContext != null) {
                    audioContext.unregisterDeviceIdChangeListener((DeviceIdListener) deviceIdHolder.callback);
                }
            }

            ListenerBinding binding = p.listenerBinding;
            (((LoopHandler) binding.handler).handler).removeCallbacksAndMessages(null);
            ((PlayerImpl) binding.player).removeListener((EventListener) binding.listener);

            PlayerInternal internal = p.internalPlayer;
            boolean released;
            // Release runs only once, and only while the playback thread is still alive. The wait
            // is capped at 500 ms so this call cannot block indefinitely.
            if (!internal.released && internal.playbackLooper.getThread().isAlive()) {
                internal.released = true;

                Latch latch = new Latch(internal.clock);
                internal.handler.obtainMessage(7, latch).sendToTarget();
                released = latch.awaitFor(500L);
            } else {
                released = true;
            }

            // If the playback thread did not confirm release in time, an error event is sent to
            // the listeners before they are released.
            if (!released) {
                p.listeners.sendEvent(10, new StateLogger(29));
            }

            p.listeners.release();
            p.updateHandler.handler.removeCallbacksAndMessages(null);
            BandwidthTracker bandwidth = p.bandwidthTracker;
            AnalyticsHub analytics = p.analytics;
            // Removing entries inside this loop does not disturb it, because a
            // CopyOnWriteArrayList iterator walks a snapshot.
            CopyOnWriteArrayList<HandlerCallbackHolder> entries = (CopyOnWriteArrayList<HandlerCallbackHolder>) bandwidth.eventDispatcher.listeners;
            for (HandlerCallbackHolder holder : entries) {
                if (holder.listener == analytics) {
                    holder.released = true;
                    entries.remove(holder);
                }
            }

            // A stale snapshot is refreshed before the fields below are changed on it.
            PlaybackSnapshot state = p.playbackInfo;
            if (state.stale) {
                PlaybackSnapshot copy = state.refreshed();
                p.playbackInfo = copy;
                state = copy;
            }

            state = PlayerImpl.withPlaybackState(state, 1);
            p.playbackInfo = state;

            state = state.withLoadingPeriod(state.periodId);
            p.playbackInfo = state;
            // Leaves nothing buffered beyond the current position.
            state.bufferedPositionUs = state.positionUs;
            p.playbackInfo.totalBufferedDurationUs = 0L;

            analytics = p.analytics;
            LoopHandler releaseHandler = analytics.handler;
            releaseHandler.getClass();
            releaseHandler.post(new DispatchTask(10, analytics));

            // Only a surface the player owns is released here.
            p.removeSurfaceCallbacks();
            Surface surface = p.ownedSurface;
            if (surface != null) {
                surface.release();
                p.ownedSurface = null;
            }

            p.currentCues = CueList.EMPTY;
            p.released = true;
        }

        // Clearing this makes the next start() build a fresh player.
        this.playerFlow.setValue(null);
    }

    /**
     * Starts the current source from scratch: format detection runs again, and the retry count and
     * saved position are reset.
     */
    @Override
    public final void reload() {
        this.paused = false;
        StreamItem source = this.currentSource;
        if (source != null) {
            this.prepareSource(source, true);
        }
    }

    /**
     * Ignored without a player, for live sources, or when the media is not seekable.
     */
    @Override
    public final void seekTo(long positionMs) {
        ExoPlayer player = (ExoPlayer) this.playerFlow.getValue();
        if (player != null) {
            StreamItem source = this.currentSource;
            if (source != null && !source.isLive()) {
                PlayerImpl p = (PlayerImpl) player;
                if (p.isSeekable()) {
                    Long maxDuration;
                    long duration = p.getDuration();
                    if (duration == -9223372036854775807L) {
                        maxDuration = null;
                    } else {
                        maxDuration = duration;
                    }

                    // An unset duration leaves no upper bound. For a 60000 ms duration, 75000
                    // becomes 60000 and -500 becomes 0.
                    long maxMs = maxDuration != null ? maxDuration.longValue() : Long.MAX_VALUE;
                    long clamped = RangeUtils.coerceInLong(positionMs, 0L, maxMs);
                    p.seekTo(clamped);
                }
            }
        }
    }

    /**
     * Same guards and clamping as seekTo. Example: at 5000 ms with a delta of -8000, the target is
     * -3000, which is clamped to 0.
     */
    @Override
    public final void seekBy(long deltaMs) {
        ExoPlayer player = (ExoPlayer) this.playerFlow.getValue();
        if (player != null) {
            StreamItem source = this.currentSource;
            if (source != null && !source.isLive()) {
                PlayerImpl p = (PlayerImpl) player;
                if (p.isSeekable()) {
                    Long maxDuration;
                    long duration = p.getDuration();
                    if (duration == -9223372036854775807L) {
                        maxDuration = null;
                    } else {
                        maxDuration = duration;
                    }

                    long maxMs = maxDuration != null ? maxDuration.longValue() : Long.MAX_VALUE;
                    long current = p.getCurrentPosition();
                    long target = current + deltaMs;
                    long clamped = RangeUtils.coerceInLong(target, 0L, maxMs);
                    p.seekTo(clamped);
                }
            }
        }
    }

    /**
     * Returns null without a player. A negative (unset) duration is reported as 0.
     */
    @Override
    public final PlaybackPosition position() {
        ExoPlayer player = (ExoPlayer) this.playerFlow.getValue();
        if (player != null) {
            PlayerImpl p = (PlayerImpl) player;
            long current = p.getCurrentPosition();
            long duration = p.getDuration();
            long clamped = duration < 0L ? 0L : duration;
            return new PlaybackPosition(current, clamped);
        }
        return null;
    }

    /**
     * Does nothing if a player already exists, so repeated calls never create a second one.
     */
    @Override
    public final void start() {
        MutableStateHolder playerFlow = this.playerFlow;
        if (playerFlow.getValue() != null) {
            return;
        }

        Integer sixSeconds = 6000;
        Integer threeSeconds = 3000;
        Application app = this.context;
        RendererFactory renderers = new RendererFactory(app);
        renderers.codecSelector = CodecSelectors.DEFAULT;
        renderers.decoderFallback = true;
        renderers.extensionMode = 1;

        // Per profile: min buffer, max buffer, buffer for playback, buffer after rebuffer (ms)
        int profile = this.bufferProfile.ordinal();
        List bufferTimes;
        if (profile == 0) {
            bufferTimes = ListKt.listOf(new Integer[]{sixSeconds, 25000, 1000, 2000});
        } else if (profile == 1) {
            bufferTimes = ListKt.listOf(new Integer[]{15000, 50000, 1500, threeSeconds});
        } else if (profile == 2) {
            bufferTimes = ListKt.listOf(new Integer[]{30000, 90000, threeSeconds, sixSeconds});
        } else {
            ErrorReporter.unexpectedBranch();
            return;
        }

        // Profile ordinal 0 gives 6000/25000/1000/2000 ms, 1 gives 15000/50000/1500/3000, and 2
        // gives 30000/90000/3000/6000.
        int minBufferMs = ((Number) bufferTimes.get(0)).intValue();
        int maxBufferMs = ((Number) bufferTimes.get(1)).intValue();
        int bufferForPlaybackMs = ((Number) bufferTimes.get(2)).intValue();
        int bufferAfterRebufferMs = ((Number) bufferTimes.get(3)).intValue();

        HashMap targetBufferBytes = new HashMap<>();
        targetBufferBytes.put(PlayerIdentity.UNSET.name, 144179200);
        // These checks require max ≥ min ≥ each playback threshold ≥ 0. A new profile that breaks
        // this order fails here.
        BufferLoadControl.requireAtLeast(bufferForPlaybackMs, 0, "bufferForPlaybackMs", "0");
        BufferLoadControl.requireAtLeast(bufferAfterRebufferMs, 0, "bufferForPlaybackAfterRebufferMs", "0");
        BufferLoadControl.requireAtLeast(minBufferMs, bufferForPlaybackMs, "minBufferMs", "bufferForPlaybackMs");
        BufferLoadControl.requireAtLeast(minBufferMs, bufferAfterRebufferMs, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
        BufferLoadControl.requireAtLeast(maxBufferMs, minBufferMs, "maxBufferMs", "minBufferMs");

        ByteAllocator allocator = new ByteAllocator(1);
        BufferLoadControl loadControl = new BufferLoadControl(allocator, minBufferMs, minBufferMs, maxBufferMs, maxBufferMs,
                bufferForPlaybackMs, bufferForPlaybackMs, bufferAfterRebufferMs, bufferAfterRebufferMs, false, targetBufferBytes);
        AudioSettings audioSettings = new AudioSettings(3);

        PlayerBuilder builder = new PlayerBuilder(app, renderers);
        // Each builder setter is guarded because the builder refuses changes once built is set.
        Checks.checkState(!builder.built);
        builder.loadControlSupplier = new PlayerEventHandler(8, loadControl);
        Checks.checkState(!builder.built);
        builder.audioAttributes = audioSettings;
        builder.handleAudioFocus = true;
        Checks.checkState(!builder.built);
        builder.handleAudioBecomingNoisy = true;
        Checks.checkState(!builder.built);
        builder.built = true;

        PlayerImpl player = new PlayerImpl(builder);
        // The listener is attached before the player is published, so no event is missed.
        PlaybackEventListener listener = this.playerListener;
        listener.getClass();
        player.listeners.add(listener);
        playerFlow.updateState(null, player);

        // A source loaded before start(), or left over from a stop(), is prepared now unless the
        // user paused it. The saved position is kept.
        StreamItem source = this.currentSource;
        if (source != null && !this.paused) {
            this.prepareSource(source, false);
        }

        // Each start launches a new progress job; stop() cancels it.
        CoroutineBlock progressBlock = new CoroutineBlock(19, null, this);
        this.progressJob = Coroutines.launch(this.scope, null, progressBlock, 3);
    }

    /**
     * Does nothing without a source. Live streams are re-prepared on resume and stopped on pause,
     * because they are never resumed from a saved position.
     */
    @Override
    public final void togglePause() {
        StreamItem source = this.currentSource;
        if (source == null) return;

        ExoPlayer player = (ExoPlayer) this.playerFlow.getValue();
        MutableStateHolder stateFlow = this.stateFlow;
        if (this.paused) {
            this.paused = false;
            if (source.isLive()) {
                this.prepareSource(source, true);
            } else if (player != null) {
                PlayerImpl p = (PlayerImpl) player;
                int state = p.getPlaybackState();
                // A playback state of 1 is handled as needing a full prepare instead of only
                // resuming.
                if (state != 1) {
                    p.setPlayWhenReady(true);
                    stateFlow.getClass();
                    stateFlow.updateState(null, PlayingState.INSTANCE);
                } else {
                    this.prepareSource(source, false);
                }
            } else {
                this.prepareSource(source, false);
            }
        } else {
            this.paused = true;
            JobHandle retry = this.retryJob;
            if (retry != null) retry.cancel(null);

            // Pausing also cancels any pending retry, so a retry cannot restart playback behind
            // the user.
            if (source.isLive()) {
                if (player != null) {
                    ((PlayerImpl) player).stop();
                }
            } else {
                if (player != null) {
                    ((PlayerImpl) player).setPlayWhenReady(false);
                }
            }

            stateFlow.getClass();
            stateFlow.updateState(null, PausedState.INSTANCE);
        }
    }

    /**
     * With resetState, format detection runs again and all retry and position bookkeeping is
     * cleared. Without it, the retry count is kept and the current position is saved.
     */
    public final void prepareSource(StreamItem source, boolean resetState) {
        JobHandle retry = this.retryJob;
        if (retry != null) retry.cancel(null);

        ExoPlayer player = (ExoPlayer) this.playerFlow.getValue();
        if (resetState) {
            // HLS when the path ends in .m3u8/.m3u or the query asks for an HLS output
            String lowerUrl = source.url.toLowerCase(Locale.ROOT);
            String path = TextOps.substringBefore(lowerUrl, '?', lowerUrl);
            path = TextOps.substringBefore(path, '#', path);
            String query = TextOps.substringAfter(lowerUrl, '?', "");
            this.mediaType = !TextSuffixOps.endsWith(path, ".m3u8", false) && !TextSuffixOps.endsWith(path, ".m3u", false)
                    ? !TextOps.contains(query, "output=m3u8", false) && !TextOps.contains(query, "output=hls", false)
                    && !TextOps.contains(query, "extension=m3u8", false) && !TextOps.contains(query, "type=m3u8", false)
                    ? StreamFormat.PROGRESSIVE : StreamFormat.HLS
                    : StreamFormat.HLS;
            this.prepared = false;
            this.ended = false;
            this.retryCount = 0;
            this.seekPosition = -9223372036854775807L;
        } else if (!source.isLive()) {
            if (player != null) {
                PlayerImpl p = (PlayerImpl) player;
                int state = p.getPlaybackState();
                if (state != 1) {
                    this.seekPosition = p.getCurrentPosition();
                }
            }
        }

        // Without a player only the bookkeeping above is updated; start() later prepares the
        // source.
        if (player == null) return;

        MutableStateHolder stateFlow = this.stateFlow;
        // The first attempt reports Loading; later attempts report Retrying with the attempt
        // number.
        if (this.retryCount == 0) {
            stateFlow.getClass();
            stateFlow.updateState(null, LoadingState.INSTANCE);
        } else {
            int attempt = this.retryCount == 0 ? 0 : this.retryCount;
            MutableStateHolder flow = stateFlow;
            flow.getClass();
            flow.updateState(null, new RetryingState(attempt));
        }

        // Marks the start of this load attempt.
        this.lastLoadTimeMs = SystemClock.elapsedRealtime();

        StreamFormat mediaType = this.mediaType;
        HttpClient client = this.httpFactory;
        HttpSourceFactory dataSourceFactory = new HttpSourceFactory(client);
        String userAgent = source.userAgent;
        if (userAgent == null) {
            userAgent = UserAgent.USER_AGENT;
        }
        dataSourceFactory.userAgent = userAgent;

        // A referer replaces every default request property, not only that header.
        String referer = source.referer;
        if (referer != null) {
            Map refererMap = Collections.singletonMap("Referer", referer);
            refererMap.getClass();
            RequestProperties defaults = (RequestProperties) dataSourceFactory.state;
            synchronized (defaults) {
                defaults.snapshot = null;
                ((HashMap) defaults.properties).clear();
                ((HashMap) defaults.properties).putAll(refererMap);
            }
        }

        Application ctx = this.context;
        UpstreamSourceFactory upstreamFactory = new UpstreamSourceFactory(ctx, dataSourceFactory);

        ImmutableSeq accessTierConstructor = ImmutableSeqs.DEFAULT;

        ArraySeq emptyList = ArraySeq.EMPTY;
        List emptyListZero = Collections.EMPTY_LIST;

        LiveSettingsBuilder drmSessionManager = new LiveSettingsBuilder();
        RequestInfo drmDefaultProvider = RequestInfo.EMPTY;

        Uri uri;
        String url = source.url;
        if (url == null) {
            uri = null;
        } else {
            uri = Uri.parse(url);
        }

        // Only HLS items get an explicit MIME type. Progressive items leave it null.
        String audioType = mediaType == StreamFormat.HLS ? "application/x-mpegURL" : null;

        LocalConfig localConfig;

        if (uri != null) {
            localConfig = new LocalConfig(uri, audioType, emptyList);
        } else {
            localConfig = null;
        }

        ClipSettings accessTierFactory = new ClipSettings();
        String deviceInfo = MediaUtil.DEVICE_INFO;
        LiveSettings dvrWrapper = new LiveSettings(drmSessionManager);
        ItemMetadata bufferDefaults = ItemMetadata.EMPTY;

        MediaEntry localMediaItemInfo = new MediaEntry("", accessTierFactory, localConfig, dvrWrapper, bufferDefaults, drmDefaultProvider);

        ComposeKeys httpClientFactory = ComposeKeys.NO_DRM;

        // Ordinal 0 builds the HLS source and 1 the progressive one, so the declaration order of
        // StreamFormat matters here.
        int mediaSourceIndex = mediaType.ordinal();
        MediaSourceBase localMediaSource;
        if (mediaSourceIndex == 0) {
            HlsMediaSource.Factory contentFactory = new HlsMediaSource.Factory(upstreamFactory);
            contentFactory.extractorFactory = new HlsExtractorSettings(9, 0);
            contentFactory.allowChunklessPreparation = true;

            LoadRetryPolicy fallbackPolicyFactory = this.errorHandlingPolicy;
            // The error policy must not be null; this check fails instead of substituting a
            // default.
            Checks.checkNotNull(fallbackPolicyFactory, "MediaSource.Factory#setLoadErrorHandlingPolicy no longer handles null by instantiating a new DefaultLoadErrorHandlingPolicy. Explicitly construct and pass an instance in order to retain the old behavior.");
            contentFactory.loadErrorHandlingPolicy = fallbackPolicyFactory;

            localConfig.getClass();

            HlsExtractorSettings dvrPolicy = contentFactory.extractorFactory;
            if (dvrPolicy == null) {
                dvrPolicy = new HlsExtractorSettings(0, 0);
                contentFactory.extractorFactory = dvrPolicy;
            }
            dvrPolicy.parseSubtitlesDuringExtraction = contentFactory.parseSubtitlesDuringExtraction;

            PlaylistParserFactory liveEdgeListener = contentFactory.playlistParserFactory;
            if (!emptyListZero.isEmpty()) {
                liveEdgeListener = new TrackLabelHolder(liveEdgeListener);
            }

            TrackLabelHolder dvrConfigurator = contentFactory.hlsDataSourceFactory;
            LoaderFactory timelineProcessor = contentFactory.compositeSequenceableLoaderFactory;
            contentFactory.drmSessionManagerProvider.getClass();

            localConfig.getClass();
            localConfig.getClass();

            StateLogger stateCallback = contentFactory.playlistTrackerFactory;
            TrackLabelHolder accessTierPolicyFactory = contentFactory.hlsDataSourceFactory;
            ErrorHandlingPolicy loadErrorPolicy = contentFactory.loadErrorHandlingPolicy;
            stateCallback.getClass();

            PlaylistTracker trackBufferEngine = new PlaylistTracker(accessTierPolicyFactory, loadErrorPolicy, liveEdgeListener);

            long dvrBufferDuration = contentFactory.elapsedRealTimeOffsetMs;
            boolean skipMediaCodecDecoders = contentFactory.allowChunklessPreparation;
            int liveEdgeOffset = contentFactory.metadataType;

            localMediaSource = new HlsSource(localMediaItemInfo, dvrConfigurator, dvrPolicy, timelineProcessor,
                    httpClientFactory, loadErrorPolicy, trackBufferEngine, dvrBufferDuration,
                    skipMediaCodecDecoders, liveEdgeOffset);
        } else if (mediaSourceIndex == 1) {
            ExtractorSettings errorPolicyFactory = this.loadErrorPolicy;
            PlayerEventHandler fallbackFactory = new PlayerEventHandler(21, errorPolicyFactory);

            LoadRetryPolicy adaptiveFallback = this.errorHandlingPolicy;
            Checks.checkNotNull(adaptiveFallback, "MediaSource.Factory#setLoadErrorHandlingPolicy no longer handles null by instantiating a new DefaultLoadErrorHandlingPolicy. Explicitly construct and pass an instance in order to retain the old behavior.");

            localConfig.getClass();
            localConfig.getClass();
            localConfig.getClass();

            localMediaSource = new ProgressiveSource(localMediaItemInfo, upstreamFactory, fallbackFactory, httpClientFactory, adaptiveFallback);
        } else {
            ErrorReporter.unexpectedBranch();
            return;
        }

        PlayerImpl playerAccess = (PlayerImpl) player;

        playerAccess.verifyThread();
        List singleSource = Collections.singletonList(localMediaSource);

        playerAccess.verifyThread();
        playerAccess.verifyThread();
        playerAccess.windowIndexOf(playerAccess.playbackInfo);
        playerAccess.getCurrentPosition();
        playerAccess.pendingAcks++;

        // The playlist is replaced with exactly one item, the new source.
        ArrayList itemContainer = playerAccess.mediaItems;
        itemContainer.clear();

        ArrayList mediaSourceList = new ArrayList();
        int capturedSize = 0;
        do {
            if (capturedSize >= singleSource.size()) break;

            MediaSourceBase mediaSourceItem = (MediaSourceBase) singleSource.get(capturedSize);
            MediaSourceEntry lazyWrapper = new MediaSourceEntry(mediaSourceItem, playerAccess.lazyPreparation);
            mediaSourceList.add(lazyWrapper);

            Object timelineUid = lazyWrapper.uid;
            MaskingSource timelineContent = lazyWrapper.source;
            ItemHolder timelineMatch = new ItemHolder(timelineUid, timelineContent);
            itemContainer.add(capturedSize, timelineMatch);

            capturedSize++;
        } while (true);

        RandomShuffleOrder shuffleOrder = playerAccess.shuffleOrder;
        int count = mediaSourceList.size();
        shuffleOrder.getClass();

        // The new shuffle order is seeded from the old order's generator.
        long seed = shuffleOrder.random.nextLong();
        Random rng = new Random(seed);
        RandomShuffleOrder nextShuffleOrder = new RandomShuffleOrder(rng);
        nextShuffleOrder = nextShuffleOrder.withInserted(count);
        playerAccess.shuffleOrder = nextShuffleOrder;

        ItemTimeline timeline = new ItemTimeline(itemContainer, nextShuffleOrder);
        boolean isEmpty = timeline.isEmpty();
        if (!isEmpty) {
            if (-1 >= timeline.windowCount) {
                IllegalSeekException exception = new IllegalSeekException();
                throw exception;
            }
        }

        int targetIndex = timeline.firstWindowIndex(playerAccess.shuffleEnabled);
        long fallbackPosition = -9223372036854775807L;

        PlaybackSnapshot newPlaybackState = playerAccess.maskTimeline(playerAccess.playbackInfo, timeline, playerAccess.periodPositionFor(timeline, targetIndex, fallbackPosition));

        // A masked state of 1 stays 1, an empty timeline becomes 4, and a valid target window
        // becomes 2.
        int playbackState = newPlaybackState.playbackState;
        int nextState;
        if (playbackState == 1) {
            nextState = 1;
        } else if (!timeline.isEmpty()) {
            if (targetIndex == -1) {
                nextState = playbackState;
            } else if (targetIndex >= timeline.windowCount) {
                nextState = 4;
            } else {
                nextState = 2;
            }
        } else {
            nextState = 4;
        }

        PlaybackSnapshot playerStatePatch = PlayerImpl.withPlaybackState(newPlaybackState, nextState);

        PlayerInternal mediaBackend = playerAccess.internalPlayer;

        // The replace message carries an unset start position, so the saved seek below decides
        // where playback starts.
        long msgPosition = -9223372036854775807L;
        msgPosition = MediaUtil.msToUs(msgPosition);

        RandomShuffleOrder finalShuffleOrder = playerAccess.shuffleOrder;

        MediaSourceListUpdate replaceItemsMessage = new MediaSourceListUpdate(mediaSourceList, finalShuffleOrder, targetIndex, msgPosition);
        mediaBackend.handler.obtainMessage(17, replaceItemsMessage).sendToTarget();

        playerAccess.updatePlaybackInfo(playerStatePatch, 0,
                !playerAccess.playbackInfo.periodId.uid.equals(playerStatePatch.periodId.uid) && !playerAccess.playbackInfo.timeline.isEmpty(),
                4, playerAccess.positionUsOf(playerStatePatch), -1, false);

        // The saved position is applied before prepare(), so loading starts at that point and not
        // at the default position.
        if (!source.isLive()) {
            long pendingSeek = this.seekPosition;
            if (pendingSeek != -9223372036854775807L) {
                playerAccess.seekTo(pendingSeek);
            }
        }

        playerAccess.prepare();
        playerAccess.setPlayWhenReady(true);
    }

    /**
     * Called on playback errors. Repeated errors while a retry is active, and any error while
     * paused, are ignored.
     */
    public final void scheduleRetry(PlaybackError error) {
        JobHandle retry = this.retryJob;
        if (retry == null || !retry.isActive()) {
            if (this.paused) return;

            StreamItem source = this.currentSource;
            if (source != null) {
                int currentRetry = this.retryCount + 1;
                this.retryCount = currentRetry;

                boolean maxRetriesReached = this.ended;
                MutableStateHolder stateFlow = this.stateFlow;
                // Retries run while currentRetry ≤ 4. When ended is set they continue without
                // limit. Otherwise the fifth failure publishes an error state.
                if (maxRetriesReached || currentRetry <= 4) {
                    RetryingState retryState = new RetryingState(currentRetry);
                    stateFlow.getClass();
                    stateFlow.updateState(null, retryState);

                    // Exponential backoff from 1 s, capped at 10 s
                    long delay = (1000L) << ((this.retryCount - 1) <= 4 ? (this.retryCount - 1) : 4);
                    // Attempt 1 waits 1000 ms, 2 waits 2000 ms, 3 waits 4000 ms and 4 waits 8000
                    // ms. From attempt 5 on the shift stays at 4, giving 16000 ms, which is capped
                    // to 10000 ms.
                    long backoff = delay;
                    if (backoff > 10000L) {
                        backoff = 10000L;
                    }

                    RetryBlock retryRunnable = new RetryBlock(backoff, this, source, null, 0);
                    this.retryJob = Coroutines.launch(this.scope, null, retryRunnable, 3);
                } else {
                    // A null error is reported as NO_RESPONSE. Otherwise the player error code
                    // chooses the category, and an HTTP status is attached when the cause carries
                    // one.
                    ErrorState errorContent;
                    if (error == null) {
                        errorContent = new ErrorState(ErrorKind.NO_RESPONSE);
                    } else {
                        int errorCode = error.errorCode;
                        ErrorKind errorCategory;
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
                        HttpStatusException httpError;
                        if (cause instanceof HttpStatusException) {
                            httpError = (HttpStatusException) cause;
                        } else {
                            httpError = null;
                        }

                        Integer httpCode = null;
                        if (httpError != null) {
                            httpCode = Integer.valueOf(httpError.responseCode);
                        }

                        errorContent = new ErrorState(errorCategory, httpCode);
                    }

                    stateFlow.getClass();
                    stateFlow.updateState(null, errorContent);
                }
            }
        }
    }

    /**
     * Drops the source and empties the player's playlist but keeps the player. The state always
     * ends as Idle.
     */
    @Override
    public final void clear() {
        JobHandle job = this.retryJob;
        if (job != null) job.cancel(null);

        this.currentSource = null;
        this.paused = false;

        ExoPlayer player = (ExoPlayer) this.playerFlow.getValue();
        if (player != null) {
            PlayerImpl p = (PlayerImpl) player;
            ArrayList items = p.mediaItems;
            p.stop();
            p.verifyThread();

            // limit equals the item count, so every item in the playlist is removed.
            int amount = items.size();
            int limit = Math.min(Integer.MAX_VALUE, amount);

            // Removes every playlist item and remaps the shuffle order
            if (amount > 0 && limit != 0) {
                PlaybackSnapshot state = p.playbackInfo;

                int windowIdx = p.windowIndexOf(state);
                long position = p.contentPositionOf(state);
                MediaTimeline timeline = state.timeline;

                p.pendingAcks++;

                // Items are removed from the highest index down, so the remaining indices stay
                // valid while removing.
                int itemIdx = limit - 1;
                do {
                    if (itemIdx < 0) break;
                    items.remove(itemIdx);
                    itemIdx--;
                } while (true);

                // Removing the range [0, limit) drops shuffle entries below limit and shifts the
                // rest down by limit. Example: with limit 2, [2,0,3,1] becomes [0,1]. When every
                // item is removed, the result is empty.
                RandomShuffleOrder shuffleBase = p.shuffleOrder;
                int[] order = shuffleBase.shuffled;
                int targetSize = order.length - limit;
                int[] next = new int[targetSize];

                int destIdx = 0;
                int srcIdx = 0;
                do {
                    if (srcIdx >= order.length) break;

                    int value = order[srcIdx];
                    boolean shouldRemove = false;
                    sort:
                    {
                        if (value < 0) break sort;
                        if (value >= limit) break sort;
                        shouldRemove = true;
                    }

                    if (shouldRemove) {
                        destIdx++;
                        srcIdx++;
                        continue;
                    }

                    int adjIdx = srcIdx - destIdx;
                    int adjVal = value >= 0 ? value - limit : value;
                    next[adjIdx] = adjVal;
                    srcIdx++;
                } while (true);

                RandomShuffleOrder nextOrder = new RandomShuffleOrder(next, new Random(shuffleBase.random.nextLong()));
                p.shuffleOrder = nextOrder;

                ItemTimeline postRemoveTimeline = new ItemTimeline(items, nextOrder);

                Pair movedWindow;
                // If the current period survives removal, its position is kept. If not, playback
                // moves to the next period's default position, or to none when no period remains.
                if (!timeline.isEmpty() && !postRemoveTimeline.isEmpty()) {
                    movedWindow = timeline.periodPosition(p.window, p.period, windowIdx, MediaUtil.msToUs(position));
                    Object previousUid = movedWindow.first;
                    if (postRemoveTimeline.indexOfPeriod(previousUid) == -1) {
                        int nextUid = PlayerInternal.nextPeriodIndex(p.window, p.period, p.repeatMode, p.shuffleEnabled, previousUid, timeline, postRemoveTimeline);
                        if (nextUid != -1) {
                            WindowInfo window = p.window;
                            postRemoveTimeline.fillWindow(nextUid, window, 0L);
                            movedWindow = p.periodPositionFor(postRemoveTimeline, nextUid, MediaUtil.usToMs(window.defaultPositionUs));
                        } else {
                            movedWindow = p.periodPositionFor(postRemoveTimeline, -1, -9223372036854775807L);
                        }
                    }
                } else {
                    boolean emptyOutput = !timeline.isEmpty() && postRemoveTimeline.isEmpty();
                    int safeWindowIdx = emptyOutput ? -1 : windowIdx;
                    long safePosition = emptyOutput ? -9223372036854775807L : position;

                    movedWindow = p.periodPositionFor(postRemoveTimeline, safeWindowIdx, safePosition);
                }

                PlaybackSnapshot adjustedState = p.maskTimeline(state, postRemoveTimeline, movedWindow);

                int targetPlayerState = adjustedState.playbackState;
                // If the current window was removed and no later period exists, the state is
                // forced to 4.
                if (targetPlayerState != 1
                        && targetPlayerState != 4
                        && windowIdx >= 0
                        && windowIdx < limit) {

                    Object posterUid = state.periodId.uid;
                    int boundaryIdx = PlayerInternal.nextPeriodIndex(p.window, p.period, p.repeatMode, p.shuffleEnabled, posterUid, timeline, postRemoveTimeline);
                    if (boundaryIdx == -1) {
                        adjustedState = PlayerImpl.withPlaybackState(adjustedState, 4);
                    }
                }

                PlayerInternal mediaBackend = p.internalPlayer;
                RandomShuffleOrder shuffleOrder = p.shuffleOrder;

                LoopHandler handler = mediaBackend.handler;
                handler.getClass();

                // The internal player receives the removed range (0 to limit) together with the
                // new shuffle order.
                HandlerMessage removeCommand = LoopHandler.obtain();
                int arg1 = 0;
                int arg2 = limit;
                removeCommand.message = handler.handler.obtainMessage(20, arg1, arg2, shuffleOrder);
                removeCommand.sendToTarget();

                p.updatePlaybackInfo(adjustedState, 0, !adjustedState.periodId.uid.equals(p.playbackInfo.periodId.uid), 4,
                        p.positionUsOf(adjustedState), -1, false);
            }
        }

        MutableStateHolder stateFlow = this.stateFlow;
        stateFlow.getClass();
        stateFlow.updateState(null, IdleState.INSTANCE);
    }
}
