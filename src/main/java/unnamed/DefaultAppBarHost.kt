package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaveableStateHolder

/**
 * The app shell's host: each key (a settings section's name) keeps its own saved UI state in
 * [holder], so going back to a section finds its scroll and fields as they were.
 */
class DefaultAppBarHost(private val holder: SaveableStateHolder) : AppBarHost {
    @Composable
    override fun showHost(key: String, content: @Composable () -> Unit) {
        holder.SaveableStateProvider(key, content)
    }
}
