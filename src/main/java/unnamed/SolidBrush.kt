package unnamed

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/**
 * ui-graphics' SolidColor brush of a packed colour (new SolidBrush(color) in MediaCardComposables and
 * Icons); Java can't call its constructor, since Color is a value class.
 */
object SolidBrush {
    @JvmStatic
    fun of(color: Long): Brush = SolidColor(Color(color.toULong()))
}
