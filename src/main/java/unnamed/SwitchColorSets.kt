package unnamed

import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * material3's SwitchDefaults.colors in the app's palette (the accent when on, the surface and
 * outline when off); Java can't call colors by name, since its Color parameters mangle it.
 */
object SwitchColorSets {
    @JvmStatic
    @Composable
    fun palette(): SwitchColors = SwitchDefaults.colors(
        checkedThumbColor = Color(ColorPalette.Neutral.toULong()),
        checkedTrackColor = Color(ColorPalette.Accent.toULong()),
        uncheckedThumbColor = Color(ColorPalette.TextSecondary.toULong()),
        uncheckedTrackColor = Color(ColorPalette.Surface.toULong()),
        uncheckedBorderColor = Color(ColorPalette.Outline.toULong()),
    )
}
