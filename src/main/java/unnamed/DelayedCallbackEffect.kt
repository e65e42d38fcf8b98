package unnamed

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * ComposeUtils2.DateCard's effect (tx0 in the obfuscated files, with kind 1), run by LaunchedEffect:
 * it waits [DELAY_MS], then calls the latest callback the card was given. The first commit has no
 * body for it; the three seconds are those the card's bar takes to fill (elapsed / 3000).
 */
class DelayedCallbackEffect(private val callback: State<Function0<Unit>>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(DELAY_MS)
        callback.value.invoke()
    }

    companion object {
        const val DELAY_MS = 3000L
    }
}
