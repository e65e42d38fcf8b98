package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * foundation's background and border modifiers with a packed Color, which Java can't call by name:
 * background (e80.o, Backgrounds, DrawHelpers, StatusWidgets.background) fills with a colour under
 * the rectangle shape; border (hu3.y, ModifierHelpers.border, UiKit.border) draws a width in dp.
 */
object BackgroundModifiers {
    @JvmStatic
    fun background(color: Long, modifier: Modifier): Modifier = modifier.background(Color(color.toULong()))

    @JvmStatic
    fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier =
        modifier.border(width.dp, Color(color.toULong()), shape)
}
