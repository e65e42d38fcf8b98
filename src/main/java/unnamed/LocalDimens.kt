package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The theme's CompositionLocals: the [Dimens] (read by the obfuscated files as te3.d and by others
 * as ThemeLocals.LOCAL_DIMENS, Locals.dimens or LocalThemes.dimensions) and the text styles
 * [VodType] (te3.e, ThemeLocals.LOCAL_TYPOGRAPHY, Locals.typography). AppContent provides both
 * through [ProvideTheme]; reading either outside it fails.
 */
object LocalDimens {
    @JvmField
    val dimensions: ProvidableCompositionLocal<Dimens> = staticCompositionLocalOf { error("No Dimens: provided by LocalDimens.ProvideTheme") }

    @JvmField
    val textStyles: ProvidableCompositionLocal<VodType> = staticCompositionLocalOf { error("No VodType: provided by LocalDimens.ProvideTheme") }

    /** Provides [dimens] and the text styles that go with it to [content] (LocalDimens.a in ComposeLambda). */
    @JvmStatic
    @Composable
    fun ProvideTheme(dimens: Dimens, content: @Composable () -> Unit) {
        val styles = remember(dimens) { textStylesFor(dimens) }
        CompositionLocalProvider(dimensions provides dimens, textStyles provides styles, content = content)
    }

    /**
     * The twelve text styles in the palette's text colours; a TV gets them a quarter larger, as it
     * gets its fields and rows (Dimens.isCompact).
     */
    @JvmStatic
    fun textStylesFor(dimens: Dimens): VodType {
        val scale = if (dimens.isCompact()) 1.0f else 1.25f
        val primary = Color(ColorPalette.TextPrimary.toULong())
        val secondary = Color(ColorPalette.TextSecondary.toULong())
        fun style(size: Float, weight: FontWeight, color: Color = primary, spacing: Float = 0f) =
            TextStyle(color = color, fontSize = (size * scale).sp, fontWeight = weight, letterSpacing = spacing.sp)
        return VodType(
            style(26f, FontWeight.Black, Color(ColorPalette.Accent.toULong()), 1f),
            style(22f, FontWeight.Bold),
            style(14f, FontWeight.SemiBold),
            style(18f, FontWeight.SemiBold),
            style(16f, FontWeight.Medium),
            style(16f, FontWeight.SemiBold),
            style(14f, FontWeight.Normal),
            style(14f, FontWeight.SemiBold),
            style(13f, FontWeight.Medium),
            style(12f, FontWeight.Normal, secondary),
            style(11f, FontWeight.SemiBold, secondary, 1f),
            style(10f, FontWeight.Bold),
        )
    }
}
