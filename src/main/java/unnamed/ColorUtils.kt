package unnamed

import androidx.compose.ui.graphics.Color

/** A packed Color with another alpha (vw.b in the obfuscated files, StopEntry.withAlpha elsewhere). */
object ColorUtils {
    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
