package unnamed

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The size modifiers of foundation's SizeKt that take Dp, which Java can't call by name (k23 in the
 * obfuscated files, ModifierSizing, ModifierDimensions elsewhere): sizes in dp as plain floats, NaN
 * for a bound left open. fillMaxWidth, fillMaxHeight and fillMaxSize take a float and are called as
 * they are.
 */
object SizeModifiers {
    @JvmStatic
    fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    @JvmStatic
    fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    @JvmStatic
    fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    @JvmStatic
    fun heightIn(modifier: Modifier, min: Float, max: Float): Modifier = modifier.heightIn(dpOrUnspecified(min), dpOrUnspecified(max))

    @JvmStatic
    fun widthIn(modifier: Modifier, min: Float, max: Float): Modifier = modifier.widthIn(dpOrUnspecified(min), dpOrUnspecified(max))

    private fun dpOrUnspecified(value: Float): Dp = if (value.isNaN()) Dp.Unspecified else value.dp
}
