package unnamed

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.awaitFrame

/**
 * The effect that puts the focus on a dialog's or screen's first control when it appears (f4 in the
 * obfuscated files: ComposeTextBlock's dialog bodies and the activation screen), run by
 * LaunchedEffect. Unlike [RequestFocusEffect] it takes no Dimens and asks on every device, so a
 * touch screen gets the field focused too. It waits one frame, for the control to be laid out,
 * then asks [requester] for focus; a requester attached to nothing is left alone.
 */
class FocusOnShowEffect(private val requester: FocusRequester) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        awaitFrame()
        try {
            requester.requestFocus()
        } catch (notAttached: IllegalStateException) {
            // No control uses this requester (yet).
        }
    }
}
