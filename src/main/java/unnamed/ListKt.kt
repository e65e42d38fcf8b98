@file:JvmName("ListKt")

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/*
 * The app shell's loading header and error content (AppBarContent calls them as ListKt.header and
 * ListKt.content).
 */

/**
 * The shell while the playlist loads: a spinner, "loading the playlist" and the section being
 * read with its item count so far, centred above [bottomSpace] dp left free for the title.
 */
@Composable
fun header(viewModel: AccountViewModel, bottomSpace: Float) {
    val strings = LocalStrings.key.current
    val styles = LocalDimens.textStyles.current
    val dimens = LocalDimens.dimensions.current
    val progress by viewModel.catalogProgress.collectAsState()
    Column(
        Modifier.fillMaxSize().padding(bottom = bottomSpace.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(color = Color(ColorPalette.Accent.toULong()))
        Spacer(Modifier.height(dimens.spacing.dp))
        Text(strings.c0(), style = styles.body)
        val kind = progress.kind
        if (kind != null && progress.count > 0) {
            val section = when (kind) {
                ContentKind.LIVE -> strings.q1()
                ContentKind.MOVIES -> strings.z()
                ContentKind.SERIES -> strings.P()
            }
            Text(section + " · " + strings.formatInteger(progress.count), style = styles.caption)
        }
    }
}

/**
 * The shell when the playlist failed to load: the playlist's name, the error, and a back button
 * that hides the error (the view model's resetDialogs) and shows the playlists section of
 * [route], where the playlist can be changed.
 */
@Composable
fun content(viewModel: AccountViewModel, route: AppRoute) {
    val strings = LocalStrings.key.current
    val styles = LocalDimens.textStyles.current
    val dimens = LocalDimens.dimensions.current
    val state by viewModel.uiState.collectAsState()
    val account by viewModel.selectedProfile.collectAsState()
    val message = ((state as? FailedState)?.error as? GenericErrorInfo)?.message
    Column(
        Modifier.fillMaxSize().padding(dimens.paddingHorizontal.dp, dimens.paddingVertical.dp),
        verticalArrangement = Arrangement.spacedBy(dimens.spacing.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        account?.let { Text(it.name, style = styles.title) }
        if (message != null) {
            Text(message, style = styles.body, color = Color(ColorPalette.ErrorLight.toULong()), textAlign = TextAlign.Center)
        }
        Button(
            onClick = {
                viewModel.resetDialogs()
                route.setSection(SettingsSection.PLAYLISTS)
            },
            colors = ButtonDefaults.buttonColors(containerColor = Color(ColorPalette.Accent.toULong())),
        ) {
            Text(strings.j1(), style = styles.bodyStrong)
        }
    }
}
