package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * The material3 Text with the call shape the screens use (sd3.b and sd3.c in the obfuscated files,
 * TextRenderer.text/b, ComposeHelpers.text/TextCompose, Texts.text, TitleBar.render elsewhere):
 * Java can't call Text by name, since its Color and TextUnit parameters mangle it. The values come
 * packed: [color] a Color, [fontSize], [letterSpacing] and [lineHeight] TextUnits; [textAlign] and
 * [overflow] the TextAlign and TextOverflow values. A zero stands for "not set" (the style's value,
 * no alignment, clipping, no line limit), as the callers pass zeros for what they leave out.
 */
object TextComposables {
    @JvmStatic
    @Composable
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long, textAlign: Int,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle,
    ) {
        Text(
            text = text,
            modifier = modifier ?: Modifier,
            color = colorOf(color),
            fontSize = textUnitOf(fontSize),
            letterSpacing = textUnitOf(letterSpacing),
            textAlign = textAlignOf(textAlign),
            lineHeight = textUnitOf(lineHeight),
            overflow = overflowOf(overflow),
            softWrap = softWrap,
            maxLines = if (maxLines <= 0) Int.MAX_VALUE else maxLines,
            minLines = if (minLines <= 0) 1 else minLines,
            style = style,
        )
    }

    /** The same for styled text (an AnnotatedString with span styles). */
    @JvmStatic
    @Composable
    fun annotatedText(text: AnnotatedString, modifier: Modifier?, color: Long, style: TextStyle) {
        Text(text = text, modifier = modifier ?: Modifier, color = colorOf(color), style = style)
    }

    /** A packed TextUnit: the unit type in bits 32-39 (1 sp, 2 em), the float value in the low word. */
    private fun textUnitOf(packed: Long): TextUnit {
        val value = Float.fromBits(packed.toInt())
        return when (packed and 0xff00000000L) {
            0x100000000L -> value.sp
            0x200000000L -> value.em
            else -> TextUnit.Unspecified
        }
    }

    private fun textAlignOf(value: Int): TextAlign? = when (value) {
        1 -> TextAlign.Left
        2 -> TextAlign.Right
        3 -> TextAlign.Center
        4 -> TextAlign.Justify
        5 -> TextAlign.Start
        6 -> TextAlign.End
        else -> null
    }

    /** A packed Color; zero means the style's colour. */
    private fun colorOf(packed: Long): Color =
        if (packed == 0L) Color.Unspecified else Color(packed.toULong())

    private fun overflowOf(value: Int): TextOverflow = when (value) {
        2 -> TextOverflow.Ellipsis
        3 -> TextOverflow.Visible
        else -> TextOverflow.Clip
    }

    /**
     * The same for styled text with an alignment ([textAlign] packed as in [text]: 3 centres it),
     * as the activation screen's centred paragraphs take it.
     */
    @JvmStatic
    @Composable
    fun annotatedText(text: AnnotatedString, modifier: Modifier?, color: Long, textAlign: Int, style: TextStyle) {
        Text(text = text, modifier = modifier ?: Modifier, color = colorOf(color), textAlign = textAlignOf(textAlign), style = style)
    }
}
