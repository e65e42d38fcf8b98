package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.runtime.withFrameMillis

/**
 * The time in ms since the caller entered the composition, as a state that moves on with every
 * frame (bs1.A in the obfuscated files: ComposeUtils2.DateCard's bar, which fills as it grows).
 */
object ElapsedTime {
    @JvmStatic
    @Composable
    fun rememberElapsedMillis(): State<Long> = produceState(0L) {
        val start = withFrameMillis { it }
        while (true) {
            withFrameMillis { value = it - start }
        }
    }
}
