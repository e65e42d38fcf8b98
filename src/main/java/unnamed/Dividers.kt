package unnamed

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * material3's HorizontalDivider, one dp in the palette's outline colour (bs1.j in the obfuscated
 * files); Java can't call it by name, since its thickness and colour mangle it.
 */
object Dividers {
    @JvmStatic
    @Composable
    fun divider(modifier: Modifier?) {
        HorizontalDivider(modifier ?: Modifier, 1.dp, Color(ColorPalette.Outline.toULong()))
    }
}
