package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The reload that PinRequestCoroutine case 2 launches on the playlist loader's scope once the entry
 * [id] is selected, in the caller's form (playlists, id, continuation, kind; kind 4 is the only one
 * made). It loads the entry again when it is the loader's source and no load runs; a load that runs
 * (the one the selection starts, ChainedSuspendBlock kind 4) is left to finish rather than started
 * a second time, as CatalogRepository.download does.
 */
class RepositoryLambda(
    val playlists: PlaylistRepository,
    val id: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (playlists.sourceId() == id && !playlists.isLoading()) playlists.refresh()
    }
}
