package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * foundation's padding modifiers, which take Dp and so can't be called by name from Java (j72.E and
 * j72.F in the obfuscated files, PaddingUtils, ModifierUtils.padding elsewhere); values in dp.
 */
object Paddings {
    @JvmStatic
    fun all(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    @JvmStatic
    fun symmetric(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    /** Padding on each side by itself (j72.H in the obfuscated files: the activation screen's top padding). */
    @JvmStatic
    fun sides(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start = start.dp, top = top.dp, end = end.dp, bottom = bottom.dp)
}
