package unnamed

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The backdrop pieces of the details card (CompositionLocalAccess.showLabeledCard): gradient
 * backgrounds (cf.r / cf.u in the obfuscated files), the blur of the fallback image (c20.w) and the
 * placeholder drawn from a title (cf2.b). Java can't call Brush's gradients or blur by name, since
 * their TileMode and Dp parameters mangle them.
 */
object BackdropModifiers {
    /** A background fading through [colors] (packed) from top to bottom. */
    @JvmStatic
    fun verticalGradient(modifier: Modifier, colors: List<Long>): Modifier =
        modifier.background(Brush.verticalGradient(colors.map { Color(it.toULong()) }))

    /** A background fading through [colors] (packed) from start to end. */
    @JvmStatic
    fun horizontalGradient(modifier: Modifier, colors: List<Long>): Modifier =
        modifier.background(Brush.horizontalGradient(colors.map { Color(it.toULong()) }))

    /** A background painted with [brush]. */
    @JvmStatic
    fun brushBackground(modifier: Modifier, brush: Brush): Modifier = modifier.background(brush)

    /** Blurs by [radius] dp where the platform can (API 31 and later); unchanged below. */
    @JvmStatic
    fun blur(modifier: Modifier, radius: Float): Modifier =
        if (Build.VERSION.SDK_INT >= 31) modifier.blur(radius.dp) else modifier

    /**
     * The placeholder behind a card with no image: a diagonal gradient of two hues taken from the
     * title's hash, so one title always gets the same colours.
     */
    @JvmStatic
    fun placeholderBrush(text: String?): Brush {
        val hue = ((text ?: "").hashCode() and 0x7fffffff) % 360
        val first = Color.hsv(hue.toFloat(), 0.45f, 0.35f)
        val second = Color.hsv(((hue + 40) % 360).toFloat(), 0.5f, 0.18f)
        return Brush.linearGradient(listOf(first, second))
    }
}
