package unnamed

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.awaitFrame

/**
 * The effect that puts the D-pad focus on a screen's first control when it appears (e4 in the
 * obfuscated files; RequestFocusEffect and RequestFocusTask elsewhere), run by LaunchedEffect. On
 * a touch screen there is no focus to place, so kind 0 does nothing there; kind 1 (the player's
 * error card and list panel, which a remote drives on any device, as FocusForModeTask does) places
 * it on a TV or not. It waits one frame, for the control to be laid out, then asks [requester] for
 * focus. A requester attached to nothing is left alone.
 */
class RequestFocusEffect @JvmOverloads constructor(
    private val dimens: Dimens, private val requester: FocusRequester,
    @Suppress("UNUSED_PARAMETER") completion: Any? = null, private val kind: Int = 0,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0 && !dimens.isTvMode()) return
        awaitFrame()
        try {
            requester.requestFocus()
        } catch (notAttached: IllegalStateException) {
            // No focus target uses this requester (yet).
        }
    }
}
