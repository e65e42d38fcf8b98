package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/**
 * foundation's PaddingValues with sizes in dp, for a lazy list's content padding (ModifierUtils.d
 * in the obfuscated AccountScreenContent); Java can't call PaddingValues by name, since its Dp
 * parameters mangle it.
 */
object ContentPaddings {
    @JvmStatic
    fun symmetric(horizontal: Float, vertical: Float): PaddingValues = PaddingValues(horizontal.dp, vertical.dp)
}
