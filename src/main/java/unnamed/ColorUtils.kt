package unnamed

import androidx.compose.ui.graphics.Color

/**
 * Packed Colors for Java: one with another alpha (vw.b in the obfuscated files, StopEntry.withAlpha
 * elsewhere), and a colour as the boxed Color object a nullable Color parameter takes (new vw(c)).
 */
object ColorUtils {
    @JvmStatic
    @JvmName("boxed")
    fun boxed(color: Long): Color? = Color(color.toULong())

    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}

/**
 * The packed value of a boxed Color (the object a nullable Color parameter takes, as [ColorUtils.boxed]
 * makes it), for Java; null gives Color.Unspecified.
 */
@JvmName("packedColor")
fun packedColor(color: Color?): Long = (color ?: Color.Unspecified).value.toLong()
