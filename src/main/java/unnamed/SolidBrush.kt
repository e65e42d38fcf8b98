package unnamed

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/**
 * ui-graphics' SolidColor brush of a packed colour (new SolidBrush(c) in the first commit); Java
 * can't call its constructor, whose Color parameter mangles it.
 */
object SolidBrush {
    @JvmStatic
    fun of(color: Long): Brush = SolidColor(Color(color.toULong()))
}
