package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key

/**
 * Where the playlists section opens the add and edit form (ObjectsUtil.renderSettingsScreen): for
 * the account [SectionStateHolder.editing], filled, or empty on the tab of [SectionStateHolder.adding].
 * The M3U submit is ComposeLambda case 7, the Xtream submit ServerLoginCallback, the confirmed
 * delete the view model's removeProfile; the view model's login state becomes the form's
 * ImportState, its errors in words. Saving, deleting, Cancel and back close the form.
 */
object PlaylistForm {
    @JvmStatic
    @Composable
    fun show(holder: SectionStateHolder) {
        val vm = holder.viewModel
        val account = holder.editing.value
        val kind = holder.adding.value
        val strings = LocalStrings.key.current
        val login by vm.loginState.collectAsState()
        val importState = importStateOf(login, strings)
        val close = { holder.closeForm(); vm.loginState.value = null }
        val delete = { if (account != null) vm.removeProfile(account.id); close() }
        // One form state per holder and opened target: another account or kind starts from its own
        // values, and a form left for the grid after its save is not taken back by the next holder's.
        key(holder, account?.id, kind) {
            ObjectsUtil.renderSettingsScreen(
                account, importState, ComposeLambda(7, vm, account), ServerLoginCallback(vm, account), delete,
                { vm.loginState.value = null }, close, close,
                if (kind == SectionStateHolder.PlaylistKind.XTREAM) 1 else 0, currentComposer, 0
            )
        }
    }

    /** The form's view of the login state: running, saved, or the error or rejection in words. */
    @JvmStatic
    fun importStateOf(login: Any?, strings: LocalizedStrings): ImportState = when (login) {
        ImportLoading -> ImportLoading
        ImportDone -> ImportDone
        is LoginRejected -> ImportFailed(
            when (login.reason) {
                is AccountExpired -> strings.accountExpired()
                AccountBlocked -> strings.accountBlocked()
                InvalidCredentials -> strings.invalidCredentials()
            }
        )
        is LoginError -> ImportFailed(
            when (val error = login.error) {
                InvalidUrlError -> strings.invalidUrl()
                MissingFieldsError -> strings.missingFields()
                is Throwable -> error.message ?: error.toString()
                else -> error.toString()
            }
        )
        else -> ImportIdle
    }
}
