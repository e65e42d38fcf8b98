package unnamed

import java.io.File
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

/**
 * Loads the selected playlist account's catalogue (an Xtream server or an M3U address) and holds it
 * with its load status and time; keeps the entries' detail answers in a memory and disk cache, and
 * hands the loaded catalogue to the TV guide [store]. The account's files live in cacheDir/<id>.
 */
class PlaylistRepository(
    private val http: OkHttpClient,
    @JvmField val api: XtreamRepository,
    @JvmField val store: GuideStore,
    private val database: Database,
    private val cacheDir: File,
    @JvmField val scope: CoroutineScope,
) {
    private var source: PlaylistAccount? = null

    private var refreshJob: Job? = null
    private var infoJob: Job? = null

    private val playlistFlow = MutableStateFlow<FormatResolver?>(null)
    val playlist: StateFlow<FormatResolver?> = playlistFlow.asStateFlow()

    private val statusFlow = MutableStateFlow<StatusState>(StatusState.Idle)
    val status: StateFlow<StatusState> = statusFlow.asStateFlow()

    private val updatedAtFlow = MutableStateFlow<Long?>(null)
    val updatedAt: StateFlow<Long?> = updatedAtFlow.asStateFlow()

    fun cacheFile(server: String): File = File(cacheDir, server)

    private fun infoFile(server: String, id: String): File? {
        val dir = File(cacheFile(server), "info")
        val file = File(dir, "$id.json")
        val inside = runCatching {
            // Canonical paths resolve ".." and links, so an id that would escape the "info"
            // directory yields null and is neither read nor written on disk.
            file.canonicalPath.startsWith(dir.canonicalPath + File.separator)
        }.getOrDefault(false)
        return if (inside) file else null
    }

    fun setSource(account: PlaylistAccount) {
        val previous = source
        source = account
        // Same server and same source means the data already loaded stays valid, so only the
        // account reference is swapped and no reload starts.
        if (previous != null && previous.id == account.id && previous.source == account.source) return
        // Old state is wiped before the new load starts so subscribers never see the previous
        // playlist under the new account.
        clear()
        source = account
        refreshJob = scope.launch(Dispatchers.IO) { load(account, false) }
    }

    /** Forgets the selected account (no playlist is left): its load stops, its catalogue, load time and status go. */
    fun clear() {
        source = null
        refreshJob?.cancel()
        infoJob?.cancel()
        playlistFlow.value = null
        updatedAtFlow.value = null
        statusFlow.value = StatusState.Idle
        store.clear()
    }

    /**
     * Three days in milliseconds: 3 * 24 * 60 * 60 * 1000 = 259,200,000.
     */
    private val infoTtlMs = 3 * 24 * 60 * 60 * 1000L

    /** Cache mémoire des fiches JSON, clé = "<serveur>/<id>". */
    private val infoCache = LruMap<String, String>(64, 0.75f, true, 1)

    /**
     * Fiche JSON d'un élément : cache mémoire, puis fichier disque de moins de 3 jours,
     * sinon appel réseau ; en cas d'échec, le fichier disque existant sert de secours.
     */
    suspend fun loadInfo(account: PlaylistAccount, id: String, fetch: suspend () -> String): String {
        val server = account.id
        val key = "$server/$id"
        // The non-local return exits loadInfo from inside the lock when the entry is cached; the
        // LRU map is shared across coroutines, hence every access is synchronized.
        synchronized(infoCache) { infoCache[key]?.let { return it } }
        val file = infoFile(server, id)
        // Cached files count only when modified less than infoTtlMs ago; for example a file
        // written 2 days ago is reused, one written 4 days ago is refetched.
        return if (file != null && file.exists() && System.currentTimeMillis() - file.lastModified() < infoTtlMs) {
            val text = file.readText()
            synchronized(infoCache) { infoCache[key] = text }
            text
        } else {
            try {
                fetch().also {
                    if (file != null) {
                        file.parentFile?.mkdirs()
                        runCatching { file.writeText(it) }
                    }
                }.also { synchronized(infoCache) { infoCache[key] = it } }
            } catch (e: CancellationException) {
                // Cancellation is rethrown before the generic catch so a cancelled load never
                // falls back to the disk copy or gets reported as a failure.
                throw e
            } catch (e: Exception) {
                // On any fetch failure an existing disk file is served even if older than the TTL;
                // with no file the original error is rethrown.
                if (file != null && file.exists()) file.readText().also { synchronized(infoCache) { infoCache[key] = it } } else throw e
            }
        }
    }

    suspend fun loadAccount(account: PlaylistAccount) {
        val creds = account.credentials() ?: return
        when (val result = api.loadAccount(creds)) {
            is AccountResult.Ok -> saveAccountInfo(account.id, result.value)
            is AccountResult.Error -> {
                result.info?.let { saveAccountInfo(account.id, it) }
                // Account info from the error is still saved, but only Xtream sources fail the
                // load here; for M3U sources the error is ignored.
                if (account.source is XtreamCredentials) throw JsonError(result.error)
            }
            is AccountResult.Empty -> Unit
        }
    }

    suspend fun load(account: PlaylistAccount, force: Boolean) {
        val counts = account.counts
        val doneByKind = LinkedHashMap<ContentKind, Int>()
        var kind = ContentKind.LIVE
        var loaded = 0
        var finishing = false
        val job = coroutineContext.job

        // Publie l'avancement courant dans le statut
        fun publishState() {
            // Total is null when the account has no stored counts, so progress is reported without
            // a known maximum.
            val total = counts?.let {
                when (kind) {
                    ContentKind.LIVE -> it.live
                    ContentKind.MOVIES -> it.movies
                    ContentKind.SERIES -> it.series
                }
            }
            statusFlow.value = StatusState.Loading(
                LoadProgress(kind, loaded, total, doneByKind.toMap(), finishing),
                force
            )
        }

        val onKind: (ContentKind) -> Unit = { next ->
            job.ensureActive()
            doneByKind[kind] = loaded
            kind = next
            loaded = 0
            publishState()
        }
        val onLoaded: (Int) -> Unit = { count ->
            job.ensureActive()
            loaded = count
            publishState()
        }

        publishState()
        // The catalogue saved by the last load shows at once, before the server answers.
        if (playlistFlow.value == null) {
            runCatching { PlaylistDiskCache(cacheFile(account.id)).read(account.source.cacheKey) }.getOrNull()?.let {
                playlistFlow.value = it
                updatedAtFlow.value = account.updatedAt
            }
        }
        try {
            loadAccount(account)
            val data = when (val accountSource = account.source) {
                is M3uSource -> {
                    val parsed = fetchAndParse(http, accountSource.url) { input -> parseM3u(input, onLoaded).toCatalog(accountSource.cacheKey) }
                    nameByStreamId(attachLiveLogos(accountSource, enrichLiveNames(accountSource, parsed)))
                }
                is XtreamCredentials -> {
                    // Unlike onLoaded this callback does not check for cancellation and marks the
                    // load as finishing, since Xtream reports this count at the end.
                    val onXtreamLoaded: (Int) -> Unit = { count ->
                        loaded = count
                        finishing = true
                        publishState()
                    }
                    api.loadPlaylist(accountSource, onKind, onXtreamLoaded)
                }
                else -> throw IllegalArgumentException("Unknown playlist source")
            }
            // An empty result is treated as a failure and maps to PlaylistError.Empty, so an empty
            // fetch never replaces the published playlist.
            if (data.items.isEmpty()) throw EmptyPlaylistException()
            // Checked right before publishing so a load cancelled by setSource or refresh cannot
            // overwrite the newer account's state.
            coroutineContext.ensureActive()
            val now = System.currentTimeMillis()
            onLoad(account, data, now, force)
            val newCounts = countPlaylist(data)
            database.update(account.id) { it.withCounts(newCounts, now) }
            // Only forced refreshes report Done with counts; the automatic load on source change
            // returns to Idle.
            statusFlow.value = if (force) StatusState.Done(newCounts) else StatusState.Idle
            // L'écriture du cache disque est facultative : une erreur ici est ignorée
            try {
                // Runs after the data is published and counts saved, so a disk failure here never
                // affects the load result.
                PlaylistDiskCache(cacheFile(account.id)).write(account.source.cacheKey, data)
            } catch (_: Exception) {
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // JsonError already carries a PlaylistError; everything else is classified by
            // exception type, with Unknown keeping the message.
            val error = if (e is JsonError) {
                e.error
            } else when (e) {
                is HttpStatusException -> when (val code = e.code) {
                    401, 403 -> PlaylistError.Unauthorized(code)
                    404 -> PlaylistError.NotFound
                    else -> PlaylistError.Http(code)
                }
                is UnknownHostException -> PlaylistError.UnknownHost
                is SocketTimeoutException -> PlaylistError.Timeout
                is ConnectException -> PlaylistError.ConnectionFailed
                is SSLException -> PlaylistError.Ssl
                is EmptyPlaylistException -> PlaylistError.Empty
                is PlaylistParseException -> PlaylistError.Parse
                is IllegalArgumentException -> PlaylistError.InvalidInput
                else -> PlaylistError.Unknown(e.message)
            }
            statusFlow.value = StatusState.Failed(error, force)
        }
    }

    suspend fun onLoad(account: PlaylistAccount, state: FormatResolver, time: Long, force: Boolean) {
        playlistFlow.value = state
        updatedAtFlow.value = time
        // The store is updated on the main dispatcher while the flows are set from the loading
        // thread.
        withContext(Dispatchers.Main) {
            @Suppress("UNCHECKED_CAST")
            store.update(state, PlaylistSyncContinuation(this@PlaylistRepository, state, account, null, 3) as suspend CoroutineScope.() -> Unit)
        }
    }

    /** Drops the detail answers kept for the entry [id] (a VOD or series id), which changed on the server. */
    fun invalidate(id: String) {
        val account = source ?: return
        for (key in listOf(id, "vod-$id")) {
            synchronized(infoCache) { infoCache.remove("${account.id}/$key") }
            infoFile(account.id, key)?.delete()
        }
    }

    /** Whether [account] is the one selected, on the same source. */
    fun isCurrent(account: PlaylistAccount): Boolean = source?.let { it.id == account.id && it.source == account.source } ?: false

    /** The id of the selected account, null before one is set (RepositoryLambda). */
    fun sourceId(): String? = source?.id

    /** Whether the load that [setSource] or [refresh] started still runs. */
    fun isLoading(): Boolean = refreshJob?.isActive == true

    /** Waits for the load that [setSource] or [refresh] started. */
    suspend fun awaitLoad() {
        refreshJob?.join()
    }

    fun refresh() {
        val account = source ?: return
        // Cancelling first guarantees only the latest refresh can publish results.
        refreshJob?.cancel()
        refreshJob = scope.launch(Dispatchers.IO) { load(account, true) }
    }

    suspend fun saveAccountInfo(server: String, info: AccountInfo) {
        database.update(server) { it.withAccountInfo(info) }
    }

    suspend fun toSearchResult(item: StreamItem): VodInfo {
        val account = source
        val credentials = account?.source as? XtreamCredentials
        val infoId = item.vodId
        if (account != null && credentials != null && infoId != null) {
            return withContext(Dispatchers.IO) {
                val json = loadInfo(account, infoId, VodInfoFetcher(this@PlaylistRepository, credentials, infoId, 0))
                VodUtils.parseVodInfo(json, item)
            }
        }
        // Without an Xtream source or an info id, the result is built from the item's own fields
        // with no network call.
        return VodInfo(null, null, null, emptyList(), null, item.rating, item.year, null, item.posterUrl, null, QualityLabel.fromName(item.name))
    }

    /**
     * Charge les saisons/épisodes : playlist en mémoire, sinon appel à l'API Xtream.
     */
    suspend fun loadEpisodes(id: StreamItem): Pair<VodInfo, List<Episode>> {
        val seriesId = id.seriesId
        val show = id.name
        if (seriesId == null) {
            return VodInfo(null, null, null, emptyList(), null, id.rating, id.year, null, id.posterUrl, null, QualityLabel.fromName(show)) to emptyList()
        }

        // Episodes present in the loaded playlist are used as is, avoiding an API call; season and
        // episode come from parsing each item's name.
        playlistFlow.value?.series?.get(seriesId)?.let { episodes ->
            val list = episodes.map { item ->
                val episodeMeta = EpisodeMeta.of(item.name)
                val ref = EpisodeRef(
                    show = id.name,
                    seriesName = id.name,
                    seriesId = seriesId,
                    season = episodeMeta.season,
                    episode = episodeMeta.episode,
                    episodeTitle = item.name,
                    seriesCover = id.posterUrl,
                )
                Episode(
                    episodeMeta.season, episodeMeta.episode,
                    item.name, item.copy(episodeState = ref), null, item.posterUrl,
                )
            }
            return VodInfo(null, null, null, emptyList(), null, id.rating, id.year, null, id.posterUrl, null, QualityLabel.fromName(show)) to list
        }
        // Reached only when the series is not in memory; throws if no source was ever set.
        val account = source ?: error("Aucune playlist")
        val credentials = account.source as? XtreamCredentials
            ?: return VodInfo(null, null, null, emptyList(), null, id.rating, id.year, null, id.posterUrl, null, QualityLabel.fromName(show)) to emptyList()

        return withContext(Dispatchers.IO) {
            val json = loadInfo(account, seriesId, VodInfoFetcher(this@PlaylistRepository, credentials, seriesId, 1))
            parseSeriesInfo(json, id, credentials)
        }
    }

    /**
     * Complète le titre des chaînes live qui n'en ont pas via l'API Xtream (get_live_streams),
     * à partir de l'identifiant de flux trouvé dans l'URL.
     */
    suspend fun enrichLiveNames(source: M3uSource, state: FormatResolver): FormatResolver {
        val creds = parseXtreamCredentials(source.url)
            ?: return state
        // Enrichment is skipped when the URL holds no Xtream credentials, when there are no live
        // items, or when every live item already has a title.
        if (state.live.items.isEmpty()) return state

        // Seules les chaînes dont le title est null (où le parsing M3U n'a pas trouvé de nom)
        // sont enrichies via l'API Xtream get_live_streams (streamId → name).
        val needEnrich = state.live.items.any { it.name == null }
        if (!needEnrich) return state

        val liveNames = try {
            fetchAndParse(api.client, creds.buildPlayerApiUrl("get_live_streams")) { input -> parseLiveStreamNames(input) }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) { return state }

        if (liveNames.isEmpty()) return state

        val enriched = state.items.map { item ->
            if (!item.isLive || item.name != null) return@map item
            // Extract stream ID from URL
            val streamId = item.url.substringBefore('?').trimEnd('/').substringAfterLast('/').substringBefore('.')
                .ifEmpty { null }?.takeIf { it.all(Char::isDigit) }
            val betterName = streamId?.let { liveNames[it] }
            if (betterName != null) item.copy(name = betterName) else item
        }
        // The rebuilt state keeps the source but passes an empty map as the third argument.
        return FormatResolver.build(enriched, state.source, emptyMap())
    }

    /**
     * Names an entry the list and the server leave without a name after its stream id, the file
     * name of its address (as the Xtream load names a stream without one), else after its address.
     */
    private fun nameByStreamId(state: FormatResolver): FormatResolver {
        if (state.items.none { it.name == null }) return state
        val named = state.items.map { item ->
            if (item.name != null) item
            else item.copy(name = item.url.substringBefore('?').trimEnd('/').substringAfterLast('/').substringBefore('.').ifEmpty { item.url })
        }
        return FormatResolver.build(named, state.source, emptyMap())
    }

    /**
     * Fills in logos only for live items that have none, using the icon map fetched from the
     * source handle's URL; any early exit or failure returns the input unchanged.
     */
    suspend fun attachLiveLogos(sourceHandle: M3uSource, playlistData: FormatResolver): FormatResolver {
        val xtreamSource = parseXtreamCredentials(sourceHandle.url) ?: return playlistData
        val liveItems = playlistData.live.items
        // Skips the request when there are no live items or all of them already have a logo.
        if (liveItems.isEmpty() || liveItems.none { it.posterUrl == null }) return playlistData
        val streamMap = try {
            fetchAndParse(api.client, xtreamSource.buildPlayerApiUrl("get_live_streams")) { reader ->
                parseStreamIcons(reader)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            return playlistData
        }
        if (streamMap.isEmpty()) return playlistData
        val enrichedItems = playlistData.items.map { item ->
            if (!item.isLive() || item.posterUrl != null) return@map item
            // The stream id is the numeric file name at the end of the URL
            val streamId = item.url
                .substringBefore('?')
                .trimEnd('/')
                .substringAfterLast('/')
                .substringBefore('.')
                .takeIf { it.isNotEmpty() && it.all { c -> c.isDigit() } }
            val logo = streamId?.let { streamMap[it] } ?: return@map item
            item.copy(posterUrl = logo)
        }
        // The playlist is rebuilt from the updated items and the original groups so that the
        // result is consistent with them.
        return FormatResolver.build(enrichedItems, playlistData.source, emptyMap())
    }
}
