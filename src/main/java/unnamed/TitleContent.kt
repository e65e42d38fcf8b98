package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/** A shell title on one line, with its subtitle below. */
data class TitleSingleLine(@JvmField val text: String)

/** A shell title with its subtitle on the same line, after a dot. */
data class TitleInline(@JvmField val text: String)

/** A shell title on up to two lines, with its subtitle below. */
data class TitleMultiline(@JvmField val text: String)

/**
 * The app shell's title (AppBarContent's title lambda, which shows it only for the three title
 * kinds above with a subtitle): the title of [titleState] and the text of [subtitleState], at
 * least [height] dp high, placed by the modifier the shell passes.
 */
class TitleContent(
    private val height: Float,
    private val titleState: State<*>,
    private val subtitleState: State<*>,
) : (Modifier, Composer, Int) -> Unit {
    private val body: @Composable (Modifier) -> Unit = { modifier ->
        ShellTitle(modifier, height, titleState.value, subtitleState.value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int) {
        // A composable lambda of one parameter runs as a Function3 of it, the composer and the
        // changed flags.
        (body as (Modifier, Composer, Int) -> Unit).invoke(modifier, composer, changed)
    }
}

/** Draws [title] (one of the title kinds; any other value draws nothing) and [subtitle]. */
@Composable
fun ShellTitle(modifier: Modifier, height: Float, title: Any?, subtitle: Any?) {
    val styles = LocalDimens.textStyles.current
    val sub = subtitle?.toString()
    Column(
        modifier.heightIn(min = height.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        when (title) {
            is TitleInline ->
                Text(listOfNotNull(title.text, sub).joinToString(" · "), style = styles.title, maxLines = 1, overflow = TextOverflow.Ellipsis)
            is TitleSingleLine, is TitleMultiline -> {
                val text = if (title is TitleSingleLine) title.text else (title as TitleMultiline).text
                Text(text, style = styles.title, maxLines = if (title is TitleSingleLine) 1 else 2, overflow = TextOverflow.Ellipsis)
                if (sub != null) Text(sub, style = styles.caption, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}
