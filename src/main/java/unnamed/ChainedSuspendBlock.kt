package unnamed

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collector whose behaviour is selected by kind. Kind 4 is the view model's reaction to the
 * selected playlist (AccountViewModel collects selectedProfile with it); kind 6 reports an item the
 * player played to its end (PlayerController collects its status with it). The other kinds are in
 * ChainedSuspendBlockCases.kt, out of the build.
 */
class ChainedSuspendBlock(
    val kind: Int,
    val primary: Any,
    val secondary: Any,
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            4 -> {
                val account = value as PlaylistAccount?
                val lastId = primary as Ref.ObjectRef<Any?>
                val model = secondary as AccountViewModel
                val session = model.catalog
                // The reset runs only when the account id changes, including a change to or from
                // null; repeated emissions of the same account leave the unlocked keys alone.
                if (account?.id != lastId.element) {
                    val id = account?.id
                    lastId.element = id
                    // Unlocks belong to one playlist.
                    model.selection.value = emptySet()
                    // A playlist chosen, added or removed in the settings shows its content.
                    model.settingsOpen.value = false
                }
                // A null account (the last playlist deleted) cancels the load and refresh jobs and
                // clears the loaded items, the details and the load state, so nothing stale stays
                // after the playlist goes and the settings show, as on a new install.
                if (account == null) {
                    val loadJob = session.loadJob
                    loadJob?.cancel(null)
                    session.playlists.clear()
                    model.selectedDetails.value = null
                    session.mutableError.value = null
                    session.loadState.value = LoadState.Idle
                }
                // Another account, or this one on another source, starts loading at once
                // (refreshIfStale's ten minutes hold for one playlist); repeated emissions of the
                // loaded account (its info, counts or load time saved) load nothing.
                if (account != null && !session.playlists.isCurrent(account)) {
                    session.loadJob?.cancel(null)
                    session.loadJob = model.viewModelScope.launch {
                        try {
                            session.download(account)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (_: Exception) {
                            // Kept in the catalogue's error and load state.
                        }
                    }
                }
            }

            6 -> {
                val event = value
                val controller = primary as PlayerController
                val lastItem = secondary as Ref.ObjectRef<Any?>
                val item = controller.currentItem()
                // The end is reported once per distinct item; a new load clears the remembered
                // item so the same item can be reported again when it is played again.
                if (event == EndedState.INSTANCE && item != null && item != lastItem.element) {
                    lastItem.element = item
                    val onSettled = controller.onFinished
                    onSettled.invoke(item)
                } else if (event == LoadingState.INSTANCE) {
                    lastItem.element = null
                }
            }

            else -> throw IllegalStateException("ChainedSuspendBlock kind $kind is in ChainedSuspendBlockCases")
        }
    }
}
