package unnamed

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * material3's Icon for a vector with a packed tint (t61.a in the obfuscated files,
 * BoxGraphics.drawIcon elsewhere); Java can't call Icon by name, since the Color mangles it.
 */
object BoxGraphics {
    @JvmStatic
    @Composable
    fun drawIcon(icon: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long) {
        Icon(icon, contentDescription, modifier ?: Modifier, Color(tint.toULong()))
    }
}
