package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

/**
 * A continue-watching row (the view model's continueMovies or continueSeries): a card per entry,
 * 16:9, with its progress bar and remaining time (ItemRowContent); the last entry of [highlighted]
 * gets a border. Choosing a card hands its entry to [onItemClick] (DispatchLambda's default case). The
 * browse content places it.
 */
@Composable
fun ContinueWatchingRow(entries: List<PlaybackRequest>, highlighted: List<PlaybackRequest>, onItemClick: (PlaybackRequest) -> Unit,
                        modifier: Modifier = Modifier) {
    val dimens = LocalDimens.dimensions.current
    val row = ItemRowContent(entries, if (dimens.isCompact()) 200f else 280f, PlayerStrings.LOCAL.current, onItemClick, highlighted,
        null, dimens, LocalDimens.textStyles.current)
    @Suppress("UNCHECKED_CAST")
    val content = row as Any as @Composable LazyItemScope.(Int) -> Unit
    LazyRow(modifier, contentPadding = PaddingValues(horizontal = dimens.paddingHorizontal.dp),
        horizontalArrangement = Arrangement.spacedBy(dimens.spacing.dp)) {
        items(entries.size, itemContent = content)
    }
}

/**
 * A continue-watching card's face: the entry's picture, or its label [title] while there is none.
 */
class CardContent(private val title: String, private val item: PlaybackRequest, private val dimens: Dimens,
                  @Suppress("UNUSED_PARAMETER") kind: Int) : Function4<BoxScope, Boolean, Composer, Int, Unit> {
    private val body: @Composable BoxScope.(Boolean) -> Unit = { _ ->
        Box(Modifier.fillMaxSize().padding(dimens.smallSpacing.dp), contentAlignment = Alignment.Center) {
            val logo = item.logo
            if (logo != null) {
                AsyncImages.asyncImage(logo, title, Modifier.fillMaxSize(), null, null, ContentScale.Fit)
            } else {
                TextComposables.text(title, null, ColorPalette.TextPrimary, 0L, 0L, 3, 0L, 2, true, 2, 0,
                    LocalDimens.textStyles.current.body)
            }
        }
    }

    override fun invoke(scope: BoxScope, focused: Boolean, composer: Composer, changed: Int) =
        ComposableCalls.invoke4(body, scope, focused, composer, changed)
}
