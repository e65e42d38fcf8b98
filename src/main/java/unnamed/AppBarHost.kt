package unnamed

import androidx.compose.runtime.Composable

/** Shows the content of one place of the app shell under a key (AppBarContent's nav host). */
interface AppBarHost {
    @Composable
    fun showHost(key: String, content: @Composable () -> Unit)
}
