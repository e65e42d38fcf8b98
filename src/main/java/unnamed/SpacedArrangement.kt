package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/**
 * foundation's Arrangement.spacedBy with a gap in dp, for rows and columns (new df(gap, bj0(6)) in
 * the obfuscated files, SpacingArrangement elsewhere); Java can't call spacedBy by name.
 */
object SpacedArrangement {
    @JvmStatic
    fun spacedBy(gap: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(gap.dp)
}
