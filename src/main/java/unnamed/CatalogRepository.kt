package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import okhttp3.OkHttpClient

/** Progress of a catalogue load: the section being read and the items read so far. */
data class CatalogProgress(@JvmField val kind: ContentKind?, @JvmField val count: Int)

sealed class LoadState {
    object Idle : LoadState()
    object Loading : LoadState()
    object Loaded : LoadState()
    class Failed(@JvmField val message: String) : LoadState()
}

/**
 * Loads and holds the catalogue of the selected playlist: an Xtream server through
 * [XtreamRepository.loadCatalog], an M3U address through [fetch] and [parseM3u]. [scope] is the app's
 * scope, for work that outlives a screen.
 */
class CatalogRepository(
    private val xtream: XtreamRepository,
    private val client: OkHttpClient,
    @JvmField val scope: CoroutineScope,
) {
    private val mutableContent = MutableStateFlow<FormatResolver?>(null)
    private val mutableProgress = MutableStateFlow(CatalogProgress(null, 0))
    private val mutableError = MutableStateFlow<String?>(null)

    /** The catalogue shown, null until one is loaded. */
    @JvmField val content: StateFlow<FormatResolver?> = mutableContent.asStateFlow()
    @JvmField val progress: StateFlow<CatalogProgress> = mutableProgress.asStateFlow()
    @JvmField val error: StateFlow<String?> = mutableError.asStateFlow()
    @JvmField val loadState = MutableStateFlow<LoadState>(LoadState.Idle)

    /** Details (VOD or series info) read for catalogue entries, by VOD or series id. */
    @JvmField val infoCache: MutableMap<String, Any> = java.util.Collections.synchronizedMap(LinkedHashMap())

    /** Downloads the catalogue of [source]; a failure is kept in [error] and [loadState] and rethrown. */
    suspend fun download(source: PlaylistSource): FormatResolver {
        loadState.value = LoadState.Loading
        mutableError.value = null
        try {
            val onProgress = { kind: ContentKind, count: Int -> mutableProgress.value = CatalogProgress(kind, count) }
            val catalog = when (source) {
                is XtreamCredentials -> xtream.loadCatalog(source, onProgress) { partial -> publish(partial) }
                is M3uSource -> {
                    val playlist = fetch(client, source.url) { body ->
                        parseM3u(body.charStream()) { count -> onProgress(ContentKind.LIVE, count) }
                    } as M3uPlaylist
                    val categories = ContentType.values().associateWith { type ->
                        playlist.entries.filter { it.type == type }.map { it.category as Any? }.distinct()
                    }
                    FormatResolver.create(playlist.entries, playlist.cacheKey ?: source.getCacheKey(), categories)
                }
                else -> throw IllegalArgumentException("Unknown playlist source")
            }
            loadState.value = LoadState.Loaded
            return catalog
        } catch (e: CancellationException) {
            loadState.value = LoadState.Idle
            throw e
        } catch (e: Exception) {
            val message = e.message ?: e.javaClass.simpleName
            mutableError.value = message
            loadState.value = LoadState.Failed(message)
            throw e
        }
    }

    fun publish(catalog: FormatResolver) {
        mutableContent.value = catalog
    }

    /** Drops what is cached for the entry [id], which changed on the server. */
    fun invalidate(id: String) {
        infoCache.remove(id)
    }
}

sealed class CategorySelection {
    object All : CategorySelection()
    object Favorites : CategorySelection()
    class Category(@JvmField val id: String) : CategorySelection()
}

/**
 * The items of one kind of the catalogue, narrowed to the selected category or to the favourites.
 * Locked items stay listed; playback asks for the PIN.
 */
class CategoryBrowser(
    @JvmField val type: ContentType,
    content: StateFlow<FormatResolver?>,
    favorites: StateFlow<Set<String>>,
    @JvmField val policy: StateFlow<LockPolicy>,
    scope: CoroutineScope,
) {
    @JvmField val selection = MutableStateFlow<CategorySelection>(CategorySelection.All)

    /** Category names of this kind, in the server's order. */
    @JvmField val categories: StateFlow<List<String>> = content.map { catalog ->
        catalog?.categories?.get(type).orEmpty().filterIsInstance<String>()
    }.stateIn(scope, SharingStarted.Eagerly, emptyList())

    @JvmField val items: StateFlow<List<StreamItem>> = combine(content, favorites, selection) { catalog, favs, selected ->
        val all = catalog?.items.orEmpty().filterIsInstance<StreamItem>().filter { it.type == type }
        when (selected) {
            CategorySelection.All -> all
            CategorySelection.Favorites -> all.filter { StreamKeys.keyOf(it) in favs }
            is CategorySelection.Category -> all.filter { it.category == selected.id }
        }
    }.stateIn(scope, SharingStarted.Eagerly, emptyList())
}
