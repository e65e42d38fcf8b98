package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.jallator.app.ui.MainActivity

/**
 * The root composable MainActivity sets as its content (inside ComposableLambda 771353061): it
 * takes the activity's view model, provides the texts of the view model's language, the Dimens
 * chosen by [isTv] and their text styles, and shows the app shell (AppBarContent) on the
 * palette's background.
 */
class AppContent(private val activity: MainActivity, private val isTv: Boolean) : (Composer, Int) -> Unit {
    private val body: @Composable () -> Unit = { AppRoot(activity.viewModel, isTv) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // A composable lambda runs as a Function2 of the composer and the changed flags.
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

/** The root of the UI for [viewModel]; [isTv] picks the TV or the compact sizes. */
@Composable
fun AppRoot(viewModel: AccountViewModel, isTv: Boolean) {
    val dimens = remember(isTv) { Dimens.of(isTv) }
    val language by viewModel.language.collectAsState()
    val strings = remember(language) { language.strings }
    CompositionLocalProvider(LocalStrings.key provides strings) {
        LocalDimens.ProvideTheme(dimens) {
            AppShell(viewModel)
            DetailsHost(viewModel)
            PlayerLayer(viewModel)
        }
    }
}

/**
 * The shell: AppBarContent inside a full-screen BoxWithConstraints, with its route (starting at
 * the playlists section), its nav host and the states it reads. The loading header shows while
 * the selected playlist loads or refreshes, the error content while the view model's uiState is a
 * shown FailedState. The title and subtitle states have no writer yet, so the shell starts
 * without a title.
 */
@Composable
fun AppShell(viewModel: AccountViewModel) {
    val route = remember { AppRoute() }
    val holder = rememberSaveableStateHolder()
    val navHost = remember(holder) { DefaultAppBarHost(holder) }
    val title = remember { mutableStateOf<Any?>(null) }
    val subtitle = remember { mutableStateOf<Any?>(null) }
    val refreshing = viewModel.isRefreshing.collectAsState()
    val loadState = viewModel.catalog.loadState.collectAsState()
    val loading = remember { derivedStateOf { refreshing.value || loadState.value == LoadState.Loading } }
    val uiState = viewModel.uiState.collectAsState()
    val showError = remember { derivedStateOf { (uiState.value as? FailedState)?.visible == true } }
    val content = remember(viewModel, navHost) {
        AppBarContent(title, subtitle, loading, viewModel, route, navHost, showError)
    }
    @Suppress("UNCHECKED_CAST")
    BoxWithConstraints(
        Modifier.fillMaxSize().background(Color(ColorPalette.Background.toULong())),
        content = content as @Composable BoxWithConstraintsScope.() -> Unit,
    )
    // The PIN dialog of a pending unlock, over the shell.
    UnlockDialog(viewModel)
}
