package unnamed

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The material3 indeterminate CircularProgressIndicator with a packed [color] and a [strokeWidth]
 * in dp (ProgressIndicators.circular in the playlist form): Java can't call it by name, since its
 * Color and Dp parameters mangle it.
 */
object ProgressIndicators {
    @JvmStatic
    @Composable
    fun circular(modifier: Modifier, color: Long, strokeWidth: Float) {
        CircularProgressIndicator(modifier = modifier, color = Color(color.toULong()), strokeWidth = strokeWidth.dp)
    }
}
