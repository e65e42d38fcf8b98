package unnamed

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.material3.ripple
import androidx.compose.ui.graphics.Color

/**
 * material3's bounded ripple in a packed colour (Ripples.ripple in MediaCardComposables, which
 * leaves bounded and radius at their defaults); Java can't call ripple by name, since its Dp and
 * Color parameters mangle it.
 */
object Ripples {
    @JvmStatic
    fun ripple(color: Long): IndicationNodeFactory = ripple(color = Color(color.toULong()))
}
