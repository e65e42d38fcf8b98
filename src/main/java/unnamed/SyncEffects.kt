@file:JvmName("SyncEffects")

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * The browse content of a loaded playlist (AppBarContent shows it for a SuccessState): the page
 * header (PageContentLambda: back to the settings through [onBack], the kind's name, the search
 * field, the time [timestamp] the catalogue was loaded, the sort order for movies and series), a row
 * of the kinds the catalogue holds, the kind's categories beside its continue-watching row, the
 * grid's header (SeriesHeaderComposable) and its cards (CatalogCard). The view model's
 * ViewModelHolder of the kind filters and sorts the items. A live channel plays, a movie or a series
 * opens its details; the live kind opens on the last channel played.
 */
@Composable
fun playlistContent(data: FormatResolver, timestamp: Long?, onBack: () -> Unit) {
    val viewModel = viewModel<AccountViewModel>()
    val strings = LocalStrings.key.current
    val styles = LocalDimens.textStyles.current
    val dimens = LocalDimens.dimensions.current
    val kinds = remember(data) { ContentType.values().filter { type -> data.items.any { it.type == type } } }
    // The choice is kept per catalogue source.
    var kind by rememberSaveable(data.cacheKey) { mutableStateOf(kinds.firstOrNull() ?: ContentType.LIVE) }
    val holder = viewModel.stateFor(kind)
    val selection by holder.selection.collectAsState()
    val query by holder.query.collectAsState()
    val order by holder.state.collectAsState()
    val items by holder.items.collectAsState()
    val names by holder.categories.collectAsState()
    val status by viewModel.playlists.status.collectAsState()
    val categories = remember(names, strings) {
        listOf(Category("*all", strings.getAll(), ModeAll), Category("*favorites", strings.n(), ModeSelected),
            Category("*recent", strings.L0(ValueItem.RECENT), ModeRecent)) + names.map { Category(it, it, ModeNamed(it)) }
    }
    val selectedId = when (val mode = selection) {
        ModeAll -> "*all"
        ModeSelected -> "*favorites"
        ModeRecent -> "*recent"
        is ModeNamed -> mode.name
    }
    val kindLabel = when (kind) {
        ContentType.LIVE -> strings.q1()
        ContentType.MOVIE -> strings.z()
        ContentType.SERIES -> strings.P()
    }
    // The sort button cycles the order (ActionTask's default case), which DispatchLambda case 18 sets; live
    // channels keep the list's order.
    val setOrder = remember(holder) { DispatchLambda(1, holder, ViewModelHolder::class.java, "setSortOrder", "setSortOrder(Lunnamed/ValueItem;)V", 0, 18) }
    val trailing = if (kind == ContentType.LIVE) null else SortButton(strings.L0(order), ActionTask(10, setOrder, order))
    val gap = dimens.spacing.dp
    Column(Modifier.fillMaxSize().padding(dimens.paddingHorizontal.dp, dimens.paddingVertical.dp)) {
        val header = PageContentLambda(dimens, strings, onBack, trailing, kindLabel, query, { text: String -> holder.query.value = text },
            strings.searchHint(), timestamp ?: System.currentTimeMillis())
        // Called with no changed flags, the header is drawn again whenever its values change.
        BoxWithConstraints(Modifier.fillMaxWidth()) { header.invoke(this, currentComposer, 0) }
        Row(Modifier.fillMaxWidth().padding(top = gap), horizontalArrangement = Arrangement.spacedBy(gap), verticalAlignment = Alignment.CenterVertically) {
            for (type in kinds) {
                val label = when (type) {
                    ContentType.LIVE -> strings.q1()
                    ContentType.MOVIE -> strings.z()
                    ContentType.SERIES -> strings.P()
                }
                Choice(label, type == kind) { kind = type }
            }
        }
        Row(Modifier.fillMaxWidth().weight(1f).padding(top = gap), horizontalArrangement = Arrangement.spacedBy(gap)) {
            LazyColumn(Modifier.width(220.dp).fillMaxHeight()) {
                items(categories) { category ->
                    Choice(category.label, category.id == selectedId, Modifier.fillMaxWidth()) { viewModel.selectCategory(kind, category.mode) }
                }
            }
            CatalogGrid(viewModel, kind, items, SeriesHeaderState(categories, selectedId, query, kind, status), selection == ModeAll && query.isBlank())
        }
    }
}

/** The header's trailing slot for movies and series: the sort order's button, [cycle] moving to the next order. */
private class SortButton(private val label: String, private val cycle: ActionTask) : (RowScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        MediaCardComposables.renderSectionSheet(label, cycle as () -> Unit, null, null, null, false, true, null, true, composer, 0, 508)
    }
}

/**
 * The grid of [items] (CoroutineLauncher.lazyGrid): the kind's continue-watching row when [withRow],
 * the header, then a card per item. The live grid scrolls to the last channel played and focuses it,
 * again when the player over it closes; not while the player shows, whose keys would go to the card.
 */
@Composable
private fun CatalogGrid(viewModel: AccountViewModel, kind: ContentType, items: List<StreamItem>, headerState: SeriesHeaderState, withRow: Boolean) {
    val strings = LocalStrings.key.current
    val styles = LocalDimens.textStyles.current
    val dimens = LocalDimens.dimensions.current
    val rows = when (kind) {
        ContentType.MOVIE -> viewModel.continueMovies.collectAsState().value
        ContentType.SERIES -> viewModel.continueSeries.collectAsState().value
        ContentType.LIVE -> emptyList()
    }
    val lastChannel by viewModel.lastChannel.collectAsState()
    val playerShown = viewModel.playerState.collectAsState().value !is PlayerState.Idle
    val state = rememberLazyGridState()
    val lastFocus = remember { FocusRequester() }
    val lastIndex = if (kind == ContentType.LIVE) items.indexOfFirst { it.cacheKey() == lastChannel } else -1
    val before = if (withRow && rows.isNotEmpty()) 2 else 1
    LaunchedEffect(kind, lastIndex >= 0, playerShown) {
        if (lastIndex >= 0 && !playerShown) {
            state.scrollToItem(lastIndex + before)
            lastFocus.requestFocus()
        }
    }
    val onStatus = remember(viewModel) { { _: StatusState -> viewModel.refreshSource() } }
    val header = SeriesHeaderComposable(headerState, strings, false, dimens, items, styles, onStatus)
    val content: LazyGridScope.() -> Unit = {
        if (before == 2) {
            item(span = { GridItemSpan(maxLineSpan) }) {
                // DispatchLambda's default case (label 19) resumes the entry chosen.
                @Suppress("UNCHECKED_CAST")
                val resume = remember(viewModel) {
                    DispatchLambda(1, viewModel, AccountViewModel::class.java, "resume", "resume(Lunnamed/PlaybackRequest;)V", 0, 19) as (PlaybackRequest) -> Unit
                }
                ContinueWatchingRow(rows, rows.take(1), resume)
            }
        }
        item(span = { GridItemSpan(maxLineSpan) }) { header.invoke(this, currentComposer, 0) }
        if (items.isEmpty()) {
            item(span = { GridItemSpan(maxLineSpan) }) { Text(strings.A3(), style = styles.body) }
        }
        items(items.size, key = { index -> index }) { index ->
            val item = items[index]
            val onClick = remember(item, items) { { choose(viewModel, items, index) } }
            val modifier = if (index == lastIndex) Modifier.focusRequester(lastFocus) else Modifier
            Box(modifier) { CatalogCard.render(viewModel, dimens, item, onClick, currentComposer, 0) }
        }
    }
    CoroutineLauncher.lazyGrid(
        GridCells.Adaptive(if (kind == ContentType.LIVE) 200.dp else 150.dp), Modifier.fillMaxSize(), state,
        PaddingValues(bottom = dimens.paddingVertical.dp), Arrangement.spacedBy(dimens.spacing.dp), Arrangement.spacedBy(dimens.spacing.dp),
        null, true, null, content, currentComposer, 0,
    )
}

/**
 * Hands the card [index] of [items] on: a live channel, kept as the last channel, goes to the player
 * (ComposeLambda case 4); a movie or a series opens its details. Both ask for the PIN first where a
 * lock applies.
 */
private fun choose(viewModel: AccountViewModel, items: List<StreamItem>, index: Int) {
    val item = items[index]
    if (item.isLive) {
        viewModel.saveLastChannel(item.cacheKey())
        ComposeLambda(4, viewModel, viewModel.player).invoke(items, index)
    } else {
        viewModel.requestPlayback(item) { viewModel.showDetails(item) }
    }
}

/**
 * A browse card's face (CatalogCard): the poster, or the initials until it loads; the year, the
 * rating and a favourite mark as tags; the title; and the part already watched, [watched] of it.
 */
@Composable
fun catalogCardFace(box: BoxScope, item: StreamItem, favourite: Boolean, watched: Float) {
    val styles = LocalDimens.textStyles.current
    val dimens = LocalDimens.dimensions.current
    with(box) {
        MediaCardComposables.renderPosterImage(item, Modifier.fillMaxSize(), styles.title, currentComposer, 0)
        Row(Modifier.align(Alignment.TopStart).padding(dimens.smallSpacing.dp), horizontalArrangement = Arrangement.spacedBy(dimens.smallSpacing.dp)) {
            if (favourite) MediaCardComposables.renderTag("★", null, currentComposer, 0, 2)
            item.year?.let { MediaCardComposables.renderTag(it.toString(), null, currentComposer, 0, 2) }
            item.rating?.let { MediaCardComposables.renderTag(String.format(java.util.Locale.ROOT, "%.1f", it), null, currentComposer, 0, 2) }
        }
        Column(Modifier.align(Alignment.BottomStart).fillMaxWidth().background(Color(ColorPalette.Scrim.toULong())).padding(dimens.smallSpacing.dp)) {
            Text(item.name ?: "", style = styles.label, color = Color(ColorPalette.TextPrimary.toULong()), maxLines = 1, overflow = TextOverflow.Ellipsis)
            if (watched > 0f) MediaCardComposables.renderProgressBar(watched, Modifier.fillMaxWidth().padding(top = 2.dp), 0f, currentComposer, 48, 4)
        }
    }
}

/** A clickable label, on the accent colour while [selected]. */
@Composable
private fun Choice(label: String, selected: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    val dimens = LocalDimens.dimensions.current
    val styles = LocalDimens.textStyles.current
    val shape = RoundedCornerShape(dimens.smallCornerRadius.dp)
    Text(
        label,
        modifier
            .background(if (selected) Color(ColorPalette.AccentTranslucent.toULong()) else Color.Transparent, shape)
            .clickable(onClick = onClick)
            .padding(dimens.smallSpacing.dp * 2, dimens.smallSpacing.dp),
        style = if (selected) styles.bodyStrong else styles.body,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
