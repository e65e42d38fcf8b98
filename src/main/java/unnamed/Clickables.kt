package unnamed

import androidx.compose.foundation.Indication
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

/**
 * foundation's combinedClickable with an interaction source and an indication (KotlinHelpers.clickable
 * in MediaCardComposables): Java can't call it by name, since its Role parameter mangles it. A null
 * [onLongClick] leaves long presses unhandled.
 */
object Clickables {
    @JvmStatic
    fun combinedClickable(
        modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?,
        onLongClick: (() -> Unit)?, onClick: () -> Unit,
    ): Modifier = modifier.combinedClickable(
        interactionSource = interactionSource,
        indication = indication,
        onLongClick = onLongClick,
        onClick = onClick,
    )
}
