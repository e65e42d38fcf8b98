package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * The bodies the details cards draw over their backdrop (CompositionLocalAccess): the movie's
 * (vd0 in the first commit, which has no class for it), the series' with its season picker and
 * episode list (td0), an episode card's inside (rd0) and a season chip's label (mz). Each is handed
 * to the card as a composable lambda.
 */
object DetailsContent {
    /**
     * The movie's details: back button and title, the category, the metadata row (rating, year,
     * duration, genres, quality), the plot, director and cast, then Play (or Resume and Play from
     * the start when a position is saved) and the favourite toggle. [onPlay] gets true to resume. The
     * first button takes [focusRequester]. No code of the app opens the trailer link, so [onTrailer]
     * has no control yet.
     */
    @JvmStatic
    fun movie(
        dims: Dimens, category: String?, onBack: () -> Unit, title: String, info: VodInfo, stream: StreamItem,
        typography: VodType, strings: LocalizedStrings, favourite: Boolean, resumable: Boolean, progress: PlaybackRequest?,
        onPlay: (Boolean) -> Unit, focusRequester: FocusRequester, selected: Boolean, onFavourite: () -> Unit,
        onTrailer: (String) -> Unit,
    ): @Composable () -> Unit = {
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState())
                .padding(horizontal = (dims.paddingHorizontal * 2).dp, vertical = (dims.paddingVertical * 2).dp),
            verticalArrangement = Arrangement.spacedBy(dims.spacing.dp),
        ) {
            CompositionLocalAccess.showTitledContent(title, onBack, currentComposer, 0)
            if (category != null) CompositionLocalAccess.showCaption(category, currentComposer, 0)
            CompositionLocalAccess.showTitleText(info, durationText(info.durationMs ?: progress?.dur?.takeIf { it > 0 }), currentComposer, 0)
            info.plot?.let { plot ->
                Text(plot, Modifier.widthIn(max = 760.dp), color = Color(ColorPalette.TextPrimary.toULong()), style = typography.body)
            }
            CompositionLocalAccess.showSupportingText(info, currentComposer, 0)
            Row(horizontalArrangement = Arrangement.spacedBy(dims.spacing.dp), verticalAlignment = Alignment.CenterVertically) {
                if (resumable) {
                    MediaCardComposables.renderSectionSheet(strings.C1(), { onPlay(true) }, Modifier, Icons.getIconF(), null, true, true,
                        focusRequester, true, currentComposer, 0, 0)
                    MediaCardComposables.renderSectionSheet(strings.C0(), { onPlay(false) }, Modifier, null, null, false, true,
                        null, true, currentComposer, 0, 0)
                } else {
                    MediaCardComposables.renderSectionSheet(strings.C0(), { onPlay(false) }, Modifier, Icons.getIconF(), null, true, true,
                        focusRequester, true, currentComposer, 0, 0)
                }
                CompositionLocalAccess.showToggle(favourite, onFavourite, null, currentComposer, 0, 4)
            }
        }
    }

    /**
     * The series' details: back button and title, the metadata row, plot, director and cast, the
     * favourite toggle, a chip per season (the chosen one filled) and the chosen season's
     * episodes. The episode at [focusTarget]'s index (the last watched, or the next one) takes
     * [focusRequester]; [onPlay] gets the episode picked.
     */
    @JvmStatic
    fun series(
        strings: LocalizedStrings, stream: StreamItem, focusRequester: FocusRequester, onBack: () -> Unit, onFavourite: () -> Unit,
        onPlay: (Episode) -> Unit, season: MutableIntState, focusTarget: Pair<Int, Any>, info: VodInfo, dims: Dimens,
        typography: VodType, category: String?, title: String, allEpisodes: List<Episode>, episodes: List<Episode>?,
        seasons: List<Int>, seasonEpisodes: List<IndexedValue<Episode>>, progress: Map<String, PlaybackRequest>,
        selected: Boolean, favourite: Boolean,
    ): @Composable () -> Unit = {
        Column(
            Modifier.fillMaxSize()
                .padding(horizontal = (dims.paddingHorizontal * 2).dp, vertical = (dims.paddingVertical * 2).dp),
            verticalArrangement = Arrangement.spacedBy(dims.spacing.dp),
        ) {
            CompositionLocalAccess.showTitledContent(title, onBack, currentComposer, 0)
            CompositionLocalAccess.showTitleText(info, null, currentComposer, 0)
            info.plot?.let { plot ->
                Text(plot, Modifier.widthIn(max = 760.dp), color = Color(ColorPalette.TextPrimary.toULong()), maxLines = 4,
                    overflow = TextOverflow.Ellipsis, style = typography.body)
            }
            CompositionLocalAccess.showSupportingText(info, currentComposer, 0)
            CompositionLocalAccess.showToggle(favourite, onFavourite, null, currentComposer, 0, 4)
            LazyRow(horizontalArrangement = Arrangement.spacedBy(dims.smallSpacing.dp)) {
                items(seasons) { number ->
                    CompositionLocalAccess.showStatusLabel(strings.E2(number), number == season.intValue,
                        { season.intValue = number }, currentComposer, 0)
                }
            }
            LazyColumn(Modifier.fillMaxWidth().weight(1f), verticalArrangement = Arrangement.spacedBy(dims.smallSpacing.dp)) {
                items(seasonEpisodes, key = { it.index }) { indexed ->
                    val episode = indexed.value
                    val requester = if (indexed.index == focusTarget.first) focusRequester else null
                    CompositionLocalAccess.showItemCard(episode, progress[progressKey(episode.item)], { onPlay(episode) }, requester,
                        currentComposer, 0)
                }
            }
        }
    }

    /**
     * Inside an episode card: "S01 E02", the episode's title and its duration, with a bar of the
     * watched part when it can be resumed and a check line once watched.
     */
    @JvmStatic
    fun episodeCard(
        dims: Dimens, episode: Episode, typography: VodType, resumable: Boolean, durationMs: Long?, completed: Boolean,
        progress: PlaybackRequest?, strings: LocalizedStrings,
    ): @Composable BoxScope.(Boolean) -> Unit = { _ ->
        Column(Modifier.fillMaxHeight().padding(horizontal = dims.paddingHorizontal.dp, vertical = dims.paddingVertical.dp)) {
            Text(strings.M2(episode.season, episode.episode), color = Color(ColorPalette.Accent.toULong()), style = typography.label)
            Text(episode.title, color = Color(ColorPalette.TextPrimary.toULong()), maxLines = 1,
                overflow = TextOverflow.Ellipsis, style = typography.cardTitle)
            durationText(durationMs)?.let { Text(it, color = Color(ColorPalette.TextSecondary.toULong()), style = typography.caption) }
        }
        if (resumable && progress != null && progress.dur > 0) {
            val fraction = (progress.pos.toFloat() / progress.dur).coerceIn(0f, 1f)
            Box(Modifier.align(Alignment.BottomStart).fillMaxWidth(fraction).height(3.dp).background(Color(ColorPalette.Accent.toULong())))
        } else if (completed) {
            Box(Modifier.align(Alignment.BottomStart).fillMaxWidth().height(3.dp).background(Color(ColorPalette.Success.toULong())))
        }
    }

    /** A season chip's label: dark on the accent when active, secondary text otherwise. */
    @JvmStatic
    fun statusLabel(active: Boolean, dims: Dimens, text: String, style: androidx.compose.ui.text.TextStyle): @Composable BoxScope.(Boolean) -> Unit =
        { focused ->
            val color = if (active || focused) ColorPalette.Background else ColorPalette.TextSecondary
            Text(text, Modifier.padding(horizontal = (dims.smallSpacing + 6).dp, vertical = 4.dp), color = Color(color.toULong()), style = style)
        }

    /**
     * The key of an episode's watch progress, as the series card looks it up: "e|series|season|episode"
     * for an episode of a series, the item's own key otherwise.
     */
    @JvmStatic
    fun progressKey(item: StreamItem): String {
        val ref = item.episodeState as? EpisodeRef
        return if (ref != null) "e|" + ref.seriesId + "|" + ref.season + "|" + ref.episode else PlaybackRequest.keyOf(item)
    }

    /** A duration as "1:42:00", or null without one. */
    @JvmStatic
    fun durationText(durationMs: Long?): String? = durationMs?.takeIf { it > 0 }?.let { LocalizedStrings.formatDuration(it) }
}

