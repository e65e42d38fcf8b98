package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** Progress of a catalogue load: the section being read and the items read so far. */
data class CatalogProgress(@JvmField val kind: ContentKind?, @JvmField val count: Int)

sealed class LoadState {
    object Idle : LoadState()
    object Loading : LoadState()
    object Loaded : LoadState()
    class Failed(@JvmField val message: String) : LoadState()
}

/**
 * The view model's side of the selected playlist's catalogue: [PlaylistRepository] loads it (an
 * Xtream server or an M3U address, its disk cache, its errors) and holds it; this shows its
 * content and progress, and keeps the last load's outcome for the app shell ([loadState], [error]).
 * [scope] is the app's scope, for work that outlives a screen.
 */
class CatalogRepository(
    @JvmField val playlists: PlaylistRepository,
    @JvmField val scope: CoroutineScope,
) {
    internal val mutableError = MutableStateFlow<String?>(null)

    /** The [download] the selection started (ChainedSuspendBlock kind 4); cancelled when another playlist is chosen or none is left. */
    @JvmField var loadJob: Job? = null

    /** The catalogue shown, null until one is loaded (or read back from the disk cache). */
    @JvmField val content: StateFlow<FormatResolver?> = playlists.playlist

    /** The kind being read and its count so far, while a load runs. */
    @JvmField val progress: StateFlow<CatalogProgress> = playlists.status.map { status ->
        if (status is StatusState.Loading) CatalogProgress(status.progress.kind, status.progress.loaded) else CatalogProgress(null, 0)
    }.stateIn(scope, SharingStarted.Eagerly, CatalogProgress(null, 0))
    @JvmField val error: StateFlow<String?> = mutableError.asStateFlow()
    @JvmField val loadState = MutableStateFlow<LoadState>(LoadState.Idle)

    /**
     * Loads the catalogue of [account]: selects it on the repository when it is another account (the
     * saved copy shows first), else loads it again unless a load runs; waits for the load. A failure is kept in
     * [error] and [loadState] and thrown as [PlaylistLoadException].
     */
    suspend fun download(account: PlaylistAccount): FormatResolver {
        loadState.value = LoadState.Loading
        mutableError.value = null
        try {
            if (!playlists.isCurrent(account)) playlists.setSource(account) else if (!playlists.isLoading()) playlists.refresh()
            playlists.awaitLoad()
            val status = playlists.status.value
            if (status is StatusState.Failed) throw PlaylistLoadException(status.error)
            val catalog = playlists.playlist.value ?: throw PlaylistLoadException(PlaylistError.Empty)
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

    /** Drops what is cached for the entry [id], which changed on the server. */
    fun invalidate(id: String) {
        playlists.invalidate(id)
    }
}

/** A catalogue load that failed with [error] (PlaylistRepository's status). */
class PlaylistLoadException(@JvmField val error: PlaylistError) : Exception(error.message)
