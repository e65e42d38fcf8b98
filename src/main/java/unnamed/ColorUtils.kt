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
