/*
 * Loads a selected playlist source on background coroutines and publishes the outcome through
 * three state flows: the playlist data, the time it was loaded, and a status that is idle,
 * loading, ready or failed. select and reload cancel the previous reloadJob and launch load. load
 * turns fetch callbacks into progress updates, publishes the data, stores stats in the repository,
 * writes a disk cache and then starts a separate pass that fills in missing live logos. The other
 * methods answer per-item requests (info text, details, episodes, account check) against
 * currentPlaylist and the published playlist, and keep info bodies in memory and in files under
 * cacheDir.
 */
package unnamed

import java.io.File
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PlaylistLoader(
    val httpClient: NetworkClient,
    val xtreamApi: XtreamApi,
    val sessionHelper: XtreamSessionHelper,
    val repository: PlaylistRepository,
    val cacheDir: File,
    val scope: CoroutineScope,
) {
    /**
     * Replaced by select; reload, loadDetails and loadEpisodes read it, so they act on whichever
     * source was selected last.
     */
    var currentPlaylist: PlaylistSource? = null
    /**
     * Holds the running load; select and reload cancel it before starting a new one, so only one
     * load is current.
     */
    var reloadJob: Job? = null
    var pendingJob: Job? = null

    /**
     * Written by publish, by the first partial result of a load, by the logo pass, and set to null
     * by select; loadEpisodes reads episodes from it.
     */
    val playlistFlow = MutableStateFlow<PlaylistData?>(null)
    val playlistState: StateFlow<PlaylistData?> = playlistFlow.asStateFlow()
    val resultFlow = MutableStateFlow<PlaylistResult>(PlaylistResult.Idle)
    val resultFlow2: StateFlow<PlaylistResult> = resultFlow.asStateFlow()
    val timestampFlow = MutableStateFlow<Long?>(null)
    val timestampState: StateFlow<Long?> = timestampFlow.asStateFlow()

    /**
     * Memory cache of info bodies keyed "sourceId/streamId"; every access synchronizes on the map
     * itself.
     */
    val infoMapCache = AccessOrderedMap<String, String>(64, 0.75f, true, 1)

    /**
     * Looks in memory first, then in a file younger than the age limit, and only then calls
     * tag.body(); for source "a" and stream "7" the file is cacheDir/a/info/7.json.
     */
    suspend fun loadInfo(source: PlaylistSource, streamId: String, tag: BodyParser): String {
        val key = "${source.id}/$streamId"
        val cached = synchronized(infoMapCache) { infoMapCache[key] }
        if (cached != null) {
            return cached
        }
        val file = File(playlistDir(source.id), "info/$streamId.json")
        // Info files younger than three days are reused without a request
        val content = if (file.exists() && (System.currentTimeMillis() - file.lastModified()) < 259_200_000L) {
            file.readText()
        } else {
            try {
                val body = tag.body()
                // Directory creation and file write failures are not reported, so a fetched body
                // is returned even when it cannot be stored.
                file.parentFile?.mkdirs()
                try {
                    file.writeText(body)
                } catch (_: Throwable) {
                    // ignore cache write errors
                }
                body
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // If the fetch fails, a cached file of any age is used; only when no file exists
                // does the error reach the caller.
                if (file.exists()) file.readText() else throw e
            }
        }
        // Entries never expire here, so a stream's info is read from disk or the network at most
        // once while the entry stays in the map.
        synchronized(infoMapCache) { infoMapCache[key] = content }
        return content
    }

    /**
     * Returns an error only for AuthFailure; a non-Xtream source, a thrown exception, success and
     * no response all give null.
     */
    suspend fun checkAccount(source: PlaylistSource): ErrorInfo? {
        val xtreamSource = source.xtreamSource() ?: return null
        val result = try {
            xtreamApi.login(xtreamSource)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            return null
        }
        return when (result) {
            is AuthSuccess -> {
                Log2.info("Compte : valide")
                saveAccountInfo(source.id, result.accountInfo)
                null
            }
            is AuthFailure -> {
                Log2.info("Compte : refusé (${result.error.javaClass.simpleName})")
                // Account info is saved on refusal only when the failure carries it.
                result.accountInfo?.let { saveAccountInfo(source.id, it) }
                result.error
            }
            is AuthNoResponse -> {
                Log2.info("Compte : pas de réponse")
                null
            }
        }
    }

    fun playlistDir(id: String): File = File(cacheDir, id)

    /**
     * The progress counters and flags are local, so each call tracks only its own load.
     */
    suspend fun load(source: PlaylistSource, isRefresh: Boolean) {
        val knownStats = source.lastStats
        val lock = Any()
        val loadedCounts = HashMap<StreamKind, Int>()
        val finishedCounts = LinkedHashMap<StreamKind, Int>()
        var streaming = false
        var partialPublished = false
        val job = coroutineContext.job

        // The reported kind is the first entry of StreamKind not yet finished, and SERIES once all
        // are finished. For example, if channels finished with 500, 120 movies are loaded and
        // knownStats.movies is 300, the result is LoadingProgress(MOVIES, 120, 300,
        // {CHANNELS=500}, streaming).
        fun emitProgress() {
            val progress: LoadingProgress
            synchronized(lock) {
                val kind = StreamKind.entries.firstOrNull { it !in finishedCounts } ?: StreamKind.SERIES
                val loaded = loadedCounts[kind] ?: 0
                val expected = knownStats?.let {
                    // Kinds are ordered channels, movies, series
                    when (kind.ordinal) {
                        0 -> it.channels
                        1 -> it.movies
                        else -> it.series
                    }
                }
                progress = LoadingProgress(kind, loaded, expected, finishedCounts.toMap(), streaming)
            }
            resultFlow.value = PlaylistLoading(progress, isRefresh)
        }

        // The job.isActive checks keep a cancelled load from overwriting the status of the load
        // that replaced it.
        val onItemsLoaded = { kind: StreamKind, count: Int ->
            synchronized(lock) { loadedCounts[kind] = count }
            if (job.isActive) emitProgress()
        }
        val onKindFinished = { kind: StreamKind, total: Int ->
            synchronized(lock) { finishedCounts[kind] = total }
            if (job.isActive) emitProgress()
        }
        // Only the first partial result is published as playlist data; later partials only mark
        // the load as streaming and refresh progress.
        val onPartial = { partial: PlaylistData ->
            if (job.isActive) {
                streaming = true
                if (!partialPublished) {
                    partialPublished = true
                    playlistFlow.value = partial
                }
                emitProgress()
            }
        }
        // Clearing both maps makes progress start again from the first kind with zero items
        // loaded.
        val onReset = {
            synchronized(lock) {
                loadedCounts.clear()
                finishedCounts.clear()
            }
        }

        // Shows a loading status before any callback fires.
        emitProgress()
        val startTime = System.currentTimeMillis()
        val sourceType = if (source.origin is XtreamSource) "Xtream" else "lien"
        Log2.info("Chargement d'une playlist ($sourceType)")

        try {
            // Filled in by the last callback of fetchPlaylist and used after publishing to start
            // the logo pass.
            var sourceHandle: SourceHandle? = null
            val playlistData = coroutineScope {
                xtreamApi.fetchPlaylist(httpClient, source, onKindFinished, onItemsLoaded, onPartial, onReset) { handle ->
                    sourceHandle = handle
                }
            }
            // An empty result is treated as a failure, which toErrorInfo reports as
            // EmptyPlaylistError.
            if (playlistData.items.isEmpty()) throw EmptyPlaylistException()

            // Stops here if the load was cancelled while fetching, so a superseded result is never
            // published.
            coroutineContext.ensureActive()
            val endTime = System.currentTimeMillis()
            publish(source, playlistData, endTime, isRefresh)
            val stats = statsOf(playlistData)
            val elapsed = Log2.elapsed(startTime)
            Log2.info("Prêt en $elapsed : ${stats.channels} chaînes, ${stats.movies} films, ${stats.series} séries")

            repository.update(source.id) { it.copy(lastStats = stats, loadedAt = endTime) }
            // A refresh reports Ready with the counts, while a first load goes back to Idle
            // because the data itself is now visible.
            resultFlow.value = if (isRefresh) PlaylistReady(stats) else PlaylistResult.Idle

            // The data is already published, so a failed disk save only loses the cache.
            try {
                PlaylistCache(playlistDir(source.id)).save(source.origin.cacheKey(), playlistData)
            } catch (_: Exception) {}

            val handle = sourceHandle
            if (handle != null) {
                // Launched on the loader's scope and not as a child of this load, so cancelling
                // reloadJob does not stop it; it is kept in pendingJob, which select and reload
                // cancel, and its result replaces the published playlist when it finishes.
                pendingJob = scope.launch(Dispatchers.IO) {
                    playlistFlow.value = attachLiveLogos(handle, playlistData)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val errorInfo = toErrorInfo(e)
            Log2.info("Échec : ${errorInfo.javaClass.simpleName}")
            resultFlow.value = PlaylistFailed(errorInfo, isRefresh)
        }
    }

    /**
     * Order matters for HTTP codes: 401 is tested before the 400..499 range, so 401 gives
     * UnauthorizedError, 404 gives ClientError(404) and 503 gives ServerError(503).
     */
    private fun toErrorInfo(e: Exception): ErrorInfo = when (e) {
        is PlaylistErrorException -> e.info
        is NetworkException -> when (e.kind.ordinal) {
            0 -> AuthError(e.detail)
            1 -> ForbiddenError(e.detail)
            2 -> ServerErrorInfo(e.detail)
            else -> UnknownNetworkError(e.detail)
        }
        is HttpStatusException -> when (e.code) {
            401 -> UnauthorizedError
            in 400..499 -> ClientError(e.code)
            else -> ServerError(e.code)
        }
        is UnknownHostException -> UnknownHostError
        is SocketTimeoutException -> TimeoutError
        is ConnectException -> ConnectError
        is SSLException -> SslError
        is EmptyPlaylistException -> EmptyPlaylistError
        is InterruptedLoadException -> InterruptedErrorInfo
        is PlaylistParseException -> ParseErrorInfo
        is IllegalArgumentException -> IllegalArgumentErrorInfo
        else -> GenericErrorInfo(e.message)
    }

    /**
     * Asks the Xtream API on the IO dispatcher only when the current source is Xtream and the item
     * has an Xtream id; otherwise it builds a minimal item from the fields the channel already
     * has.
     */
    suspend fun loadDetails(item: Channel): StreamItem {
        val source = currentPlaylist
        val xtreamSource = source?.xtreamSource()
        val xtreamId = item.xtreamId
        if (source != null && xtreamSource != null && xtreamId != null) {
            return withContext(Dispatchers.IO) {
                xtreamApi.loadDetails(this@PlaylistLoader, source, xtreamId, item, xtreamSource)
            }
        }
        val rating = item.rating
        val year = item.year
        val poster = item.logo
        val title = ChannelUtils.cleanTitle(item.name)
        return StreamItem(null, null, null, emptyList(), null, rating, year, null, poster, null, title)
    }

    /**
     * Choosing a source with the same id and origin keeps the loaded data and starts no load,
     * though currentPlaylist still takes the new object.
     */
    fun select(source: PlaylistSource) {
        val previous = currentPlaylist
        currentPlaylist = source
        if (previous != null && previous.id == source.id && previous.origin == source.origin) return
        reloadJob?.cancel()
        pendingJob?.cancel()
        // Clears data, timestamp, status and the session helper's state before loading, so nothing
        // from the old source stays visible.
        playlistFlow.value = null
        timestampFlow.value = null
        resultFlow.value = PlaylistResult.Idle
        sessionHelper.job?.cancel()
        sessionHelper.lastCredentials = null
        sessionHelper.lastAttempt.value = null
        reloadJob = scope.launch(Dispatchers.IO) {
            load(source, false)
        }
    }

    /**
     * The flows are updated before the session helper is told on the Main dispatcher, so the
     * helper can already see the new data there.
     */
    suspend fun publish(source: PlaylistSource, playlistData: PlaylistData, timestamp: Long, isRefresh: Boolean) {
        playlistFlow.value = playlistData
        timestampFlow.value = timestamp
        withContext(Dispatchers.Main) {
            sessionHelper.onPlaylistLoaded(source, playlistData, isRefresh)
        }
    }

    /**
     * Does nothing when no source is selected; unlike select it leaves the current data in place
     * while the refresh runs.
     */
    fun reload() {
        val source = currentPlaylist ?: return
        reloadJob?.cancel()
        pendingJob?.cancel()
        reloadJob = scope.launch(Dispatchers.IO) {
            load(source, true)
        }
    }

    suspend fun saveAccountInfo(id: String, info: AccountInfo) {
        repository.update(id) { it.copy(accountInfo = info) }
    }

    /**
     * Tries, in order: no series key gives an empty list; episodes already in the published
     * playlist; the Xtream API for keys without the "m3u:" prefix; and otherwise an empty list.
     */
    suspend fun loadEpisodes(item: Channel): GroupResult<StreamItem> {
        val seriesKey = item.seriesKey
        val originalName = item.name
        if (seriesKey == null) {
            return GroupResult(
                StreamItem(
                    null, null, null, emptyList(), null, item.rating, item.year, null, item.logo,
                    null, ChannelUtils.cleanTitle(originalName),
                ),
                emptyList(),
            )
        }
        val cachedPlaylist = playlistFlow.value
        if (cachedPlaylist != null) {
            val entries = cachedPlaylist.episodes[seriesKey]
            if (entries != null) {
                // Each episode gets a GroupKey that carries the series item's key, name, logo and
                // category together with the season and episode parsed from the episode name.
                val headerEntries = entries.map { entry ->
                    val episodeInfo = ChannelNames.parseEpisode(entry.name)
                    val groupKey = GroupKey(
                        item.key(),
                        item.name,
                        seriesKey,
                        episodeInfo.season,
                        episodeInfo.episode,
                        item.logo,
                        item.category,
                    )
                    HeaderEntry(
                        episodeInfo.season,
                        episodeInfo.episode,
                        entry.name,
                        entry.copy(groupKey = groupKey),
                        null,
                        entry.logo,
                    )
                }
                return GroupResult(
                    StreamItem(
                        null, null, null, emptyList(), null, item.rating, item.year, null, item.logo,
                        null, ChannelUtils.cleanTitle(originalName),
                    ),
                    headerEntries,
                )
            }
        }
        // Throws IllegalStateException when no playlist is selected and the episodes are not in
        // memory.
        val currentSource = currentPlaylist ?: error("Aucune playlist")
        val xtreamSource = currentSource.xtreamSource()
        if (xtreamSource != null && !seriesKey.startsWith("m3u:")) {
            return withContext(Dispatchers.IO) {
                xtreamApi.loadSeries(this@PlaylistLoader, currentSource, seriesKey, xtreamSource, item)
            }
        }
        return GroupResult(
            StreamItem(
                null, null, null, emptyList(), null, item.rating, item.year, null, item.logo,
                null, ChannelUtils.cleanTitle(originalName),
            ),
            emptyList(),
        )
    }
}
