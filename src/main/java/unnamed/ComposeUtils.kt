@file:JvmName("ComposeUtils")

package unnamed

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The catalogue's load [status] at the end of the browse grid's header: a spinner while it loads,
 * else a button that hands the status to [onClick], which loads the catalogue again.
 */
@Composable
fun statusIcon(status: StatusState, onClick: (StatusState) -> Unit) {
    val dimens = LocalDimens.dimensions.current
    if (status is StatusState.Loading) {
        CircularProgressIndicator(Modifier.size(dimens.iconSize.dp), color = Color(ColorPalette.Accent.toULong()), strokeWidth = 2.dp)
    } else {
        val strings = LocalStrings.key.current
        MediaCardComposables.renderOverlay(Icons.getIconR(), strings.refreshLabel(), { onClick(status) }, null, null, currentComposer, 0, 24)
    }
}
