package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput

/**
 * The details layer AppContent puts over the shell: the card of the movie or series a card of the
 * browse grid opened (AccountViewModel.selectedDetails), the movie's (showSettingsRow) or the
 * series' with its seasons and episodes (showSelectableList), filled in once its details are
 * loaded. Back, and the card's back button, close it; Play hands the movie or the episode to the
 * view model, which asks for the PIN where a lock applies.
 */
@Composable
fun DetailsHost(viewModel: AccountViewModel) {
    val item = viewModel.selectedDetails.collectAsState().value ?: return
    val loaded by produceState<Pair<VodInfo, List<Episode>?>?>(null, item) { value = viewModel.loadDetails(item) }
    val favourites by viewModel.favoriteIds.collectAsState()
    val progress by viewModel.progress.collectAsState()
    val close = remember(viewModel) { { viewModel.showDetails(null) } }
    BackHandler(onBack = close)
    Box(
        Modifier.fillMaxSize().background(Color(ColorPalette.Background.toULong()))
            // Taps on the layer stay on it instead of reaching the grid below.
            .pointerInput(Unit) { detectTapGestures { } },
    ) {
        val details = loaded
        if (details == null) {
            CircularProgressIndicator(Modifier.align(Alignment.Center), color = Color(ColorPalette.Accent.toULong()))
            return@Box
        }
        val favourite = item.cacheKey() in favourites
        val onFavourite = { viewModel.toggleFavorite(item) }
        if (item.type == ContentType.SERIES) {
            CompositionLocalAccess.showSelectableList(
                item, details.first, details.second ?: emptyList<Episode>(), favourite, item.category, progress, false, close,
                { episode: Episode -> viewModel.playFromDetails(episode.item, true) }, onFavourite, currentComposer, 0,
            )
        } else {
            CompositionLocalAccess.showSettingsRow(
                item, details.first, favourite, item.category, progress[PlaybackRequest.keyOf(item)], false, close,
                { resume: Boolean -> viewModel.playFromDetails(item, resume) }, onFavourite, { _: String -> }, currentComposer, 0,
            )
        }
    }
}
