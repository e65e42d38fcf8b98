package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope

/**
 * What the playlist form shows of its submit (ObjectsUtil.renderSettingsScreen's importState):
 * nothing yet, a check or save running, saved, or failed with a text.
 */
sealed class ImportState

object ImportIdle : ImportState()

/** A sign-in check is running (LoginLoading where the submit sets it on the view model). */
object ImportLoading : ImportState()

/** The playlist was saved; the form closes. */
object ImportDone : ImportState()

class ImportFailed(@JvmField val message: String) : ImportState()

/** The address of an M3U playlist or a server does not parse as an http(s) URL. */
object InvalidUrlError

/** The server tab's address, user name or password is blank. */
object MissingFieldsError

/**
 * The form's effect on its state: once saved, the state goes back to idle and the form closes
 * (onImported).
 */
class ImportStateEffect(
    private val importState: ImportState,
    private val onResetState: () -> Unit,
    private val onImported: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (importState == ImportDone) {
            onResetState()
            onImported()
        }
    }
}

/**
 * The first value of a server field of the form: 0 the tab (1, Server, for an Xtream account, else
 * [initialTab]), 1 the address, 2 the user name, 3 the password, 4 the output format.
 */
class ServerFieldInit(private val source: XtreamCredentials?, private val field: Int, private val initialTab: Int = 0) :
    () -> Any {
    override fun invoke(): Any = when (field) {
        0 -> mutableIntStateOf(if (source != null) 1 else initialTab)
        1 -> mutableStateOf(source?.server ?: "")
        2 -> mutableStateOf(source?.username ?: "")
        3 -> mutableStateOf(source?.password ?: "")
        else -> mutableStateOf(source?.format ?: StreamFormat.HLS)
    }
}

/** A field's change: kinds 0 to 4 store the text typed, kind 5 the output format chosen by its index. */
class TextStateSetter(private val state: MutableState<Any?>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = if (kind == 5) StreamFormat.entries[value as Int] else value
    }
}

/** The tab row's choice: the state shown goes back to idle and the tab changes. */
class TabSelectHandler(@Suppress("UNUSED_PARAMETER") kind: Int, private val onResetState: () -> Unit,
    private val tabState: MutableIntState) : (Int) -> Unit {
    override fun invoke(tab: Int) {
        onResetState()
        tabState.intValue = tab
    }
}

/** Shows (kind 1) or hides (kind 2) the delete confirmation. */
class DialogVisibilityToggle(private val state: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = kind == 1
    }
}
