package unnamed

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.awaitFrame

/**
 * The effect that puts the D-pad focus on a screen's first control when it appears (e4 in the
 * obfuscated files; RequestFocusEffect elsewhere), run by LaunchedEffect. On
 * a touch screen there is no focus to place, so it does nothing; on a TV it waits one frame, for
 * the control to be laid out, then asks [requester] for focus. A requester attached to nothing is
 * left alone.
 */
class RequestFocusEffect(private val dimens: Dimens, private val requester: FocusRequester) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!dimens.isTvMode()) return
        awaitFrame()
        try {
            requester.requestFocus()
        } catch (notAttached: IllegalStateException) {
            // No focus target uses this requester (yet).
        }
    }
}
