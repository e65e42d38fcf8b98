package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Text styles made from others, where Java can't call the constructors or copy by name (their
 * Color and TextUnit parameters mangle them): a style with its font size scaled (ne3.a in the
 * obfuscated files, TextStyleSet.copy elsewhere), and a span style of a colour and weight for
 * AnnotatedString runs (o43).
 */
object TextStyleSet {
    @JvmStatic
    fun scaleFontSize(style: TextStyle, factor: Float): TextStyle = style.copy(fontSize = style.fontSize * factor)

    @JvmStatic
    fun span(color: Long, fontWeight: FontWeight?): SpanStyle = SpanStyle(color = Color(color.toULong()), fontWeight = fontWeight)
}
