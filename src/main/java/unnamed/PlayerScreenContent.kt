/*
 * Each class wraps a composable lambda in a Function3 so that a screen builder can call it as a
 * plain function, and invoke passes the body, receiver scope, composer and change flags on to
 * ComposableCalls.invoke. Every input is captured when the object is built, so a changed state,
 * clock or callback needs a new instance. Banner, controls and panel hand their work to
 * CoroutineLauncher builders. The title bar, info panel, track list and seek thumb lay out their
 * own text, buttons and rows. The color helper turns the packed longs from ColorPalette and
 * ColorUtils into Compose colours.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Passes the Long's bits unchanged to Color's packed-value constructor, so the argument must
 * already use Compose's internal colour encoding and not a plain 0xAARRGGBB number.
 */
private fun color(packed: Long) = Color(packed.toULong())

/** The banner: the title bar over a shade from the top of the screen. */
class BannerContent(
    private val state: PlayerUiState, @Suppress("UNUSED_PARAMETER") canOpenExternally: Boolean, private val clock: Long,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    // The gradient runs from 80% opaque black at the top to transparent, which keeps the title
    // text readable over bright video.
    private val body: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(Modifier.fillMaxWidth().background(Brush.verticalGradient(listOf(Color(0xCC000000), Color.Transparent)))) {
            CoroutineLauncher.titleBar(state, false, clock, currentComposer, 0)
        }
    }

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) = ComposableCalls.invoke(body, scope, composer, changed)
}

/** The controls: the title bar at the top, the info panel with the seek bar and buttons at the bottom. */
class ControlsContent(
    private val canOpenExternally: Boolean, private val onPlayPause: () -> Unit, private val state: PlayerUiState,
    private val clock: Long, private val controlsFocus: FocusRequester, private val onCommand: (PlayerCommand) -> Unit,
    private val onShowPanel: () -> Unit, private val onSeek: (Long) -> Unit, private val onSeekPreview: (Long) -> Unit,
    private val onPrevious: () -> Unit, private val onSelectOption: (Any) -> Unit,
    private val overlayMode: MutableState<OverlayMode?>, private val interactionCount: MutableIntState,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    /** The list button: the list panel opens in place of the controls. */
    private val openPanel: () -> Unit = { onShowPanel(); CoroutineLauncher.showOverlay(overlayMode, interactionCount, OverlayMode.PANEL) }

    private val body: @Composable AnimatedVisibilityScope.() -> Unit = {
        Column(Modifier.fillMaxSize().background(Color(0x66000000)), verticalArrangement = Arrangement.SpaceBetween) {
            CoroutineLauncher.titleBar(state, false, clock, currentComposer, 0)
            // The weighted empty box takes all the free height, which pins the title bar to the
            // top and the info panel to the bottom.
            Box(Modifier.fillMaxWidth().weight(1f))
            CoroutineLauncher.infoPanel(state, false, clock, state.position, controlsFocus, onPlayPause, onSeek, onPrevious,
                onSeekPreview, onCommand, openPanel, onSelectOption, currentComposer, 0)
            // Shortcut hints are left out on compact screens, where the dimensions report
            // isCompact.
            if (!LocalDimens.dimensions.current.isCompact()) {
                CoroutineLauncher.shortcutHints(Modifier.align(Alignment.CenterHorizontally).padding(bottom = 12.dp), currentComposer, 0)
            }
        }
    }

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) = ComposableCalls.invoke(body, scope, composer, changed)
}

/** The list panel: the track list at the right of the screen. */
class PanelContent(
    private val state: PlayerUiState, private val clock: Long, private val onSelectItem: (Int) -> Unit,
    private val onTrackAction: (Int, Any) -> Unit,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    private val body: @Composable AnimatedVisibilityScope.() -> Unit = {
        CoroutineLauncher.trackList(state, clock, onSelectItem, onTrackAction, currentComposer, 0)
    }

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) = ComposableCalls.invoke(body, scope, composer, changed)
}

/** The title bar's body: the item's number and title (an episode's code first) and the clock. */
class TitleBarContent(
    private val dimens: Dimens, @Suppress("UNUSED_PARAMETER") frame: PreviewFrame?, private val strings: PlayerStrings,
    private val typography: VodType, private val clock: Long, @Suppress("UNUSED_PARAMETER") showPreview: Boolean,
    private val current: MediaItemInfo,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    private val body: @Composable BoxWithConstraintsScope.() -> Unit = {
        Row(
            Modifier.fillMaxWidth().padding(dimens.paddingHorizontal.dp, dimens.paddingVertical.dp),
            horizontalArrangement = Arrangement.spacedBy(dimens.spacing.dp), verticalAlignment = Alignment.CenterVertically,
        ) {
            val episode = current.episode
            // listOfNotNull drops a missing episode code, so a movie shows only its label, while
            // an episode with season 2 and episode 5 shows episodeCode(2, 5), a middle dot, then
            // the label.
            val title = listOfNotNull(episode?.let { strings.episodeCode(it.season, it.episode) }, CoroutineLauncher.itemLabel(current))
                .joinToString(" \u00b7 ")
            // The weight lets the title take the width that is left, so the live label and the
            // clock stay at the end of the row.
            TextComposables.text(title, Modifier.weight(1f), ColorPalette.TextPrimary, 0L, 0L, 0, 0L, 2, true, 1, 0, typography.title)
            if (current.isNumbered()) {
                TextComposables.text(strings.liveLabel(), null, ColorPalette.Accent, 0L, 0L, 0, 0L, 0, true, 1, 0, typography.label)
            }
            // Uses a 24-hour pattern with Locale.ROOT in the device's default time zone. The clock
            // is the epoch time fixed at construction, so it only moves when a new instance is
            // built.
            TextComposables.text(SimpleDateFormat("HH:mm", Locale.ROOT).format(Date(clock)), null, ColorPalette.TextSecondary,
                0L, 0L, 0, 0L, 0, true, 1, 0, typography.body)
        }
    }

    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) = ComposableCalls.invoke(body, scope, composer, changed)
}

/**
 * The info panel's body: for a live channel the TV guide's programme on now and the next one, for
 * a movie or an episode the seek bar between the position and the duration, then the buttons: previous, play or pause (focused first), next and the list.
 */
class InfoPanelContent(
    private val dimens: Dimens, private val state: PlayerUiState, @Suppress("UNUSED_PARAMETER") showPreview: Boolean,
    private val typography: VodType, private val current: MediaItemInfo, private val strings: PlayerStrings,
    @Suppress("UNUSED_PARAMETER") frame: PreviewFrame?, @Suppress("UNUSED_PARAMETER") clock: Long,
    private val progress: PlaybackPosition?, private val onCommand: (PlayerCommand) -> Unit,
    @Suppress("UNUSED_PARAMETER") onSeekPreview: (Long) -> Unit, @Suppress("UNUSED_PARAMETER") onSelectOption: (Any) -> Unit,
    @Suppress("UNUSED_PARAMETER") loading: Boolean, private val onPlayPause: () -> Unit, private val focus: FocusRequester,
    private val onSeek: (Long) -> Unit, private val onPrevious: () -> Unit, private val onShowPanel: () -> Unit,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    private val body: @Composable BoxWithConstraintsScope.() -> Unit = {
        Column(
            Modifier.fillMaxWidth().background(Brush.verticalGradient(listOf(Color.Transparent, Color(0xCC000000))))
                .padding(dimens.paddingHorizontal.dp, dimens.paddingVertical.dp),
            verticalArrangement = Arrangement.spacedBy(dimens.smallSpacing.dp),
        ) {
            // The guide is only looked up for live items, and LocalNowNext yields null when no
            // provider is set, so no programme rows appear.
            val guide = if (current.item.isLive()) LocalNowNext.current(current.item) else null
            listOfNotNull(guide?.current, guide?.next).forEach { programme ->
                val time = SimpleDateFormat("HH:mm", Locale.ROOT).format(Date(programme.start))
                // The identity check gives the programme on now the primary colour and the next
                // one the secondary colour.
                TextComposables.text("$time  ${programme.title}", null,
                    if (programme === guide?.current) ColorPalette.TextPrimary else ColorPalette.TextSecondary, 0L, 0L, 0, 0L, 2, true, 1, 0,
                    typography.body)
            }
            val duration = progress?.durationMs ?: 0L
            // A null progress or a zero duration hides the seek row, as does a live item.
            if (!current.item.isLive() && duration > 0) {
                val position = progress?.positionMs ?: 0L
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(dimens.smallSpacing.dp)) {
                    TextComposables.text(CoroutineLauncher.formatDuration(position), null, ColorPalette.TextPrimary, 0L, 0L, 0, 0L, 0,
                        true, 1, 0, typography.label)
                    // The fraction is position over duration, so 30,000 ms of 120,000 ms gives
                    // 0.25. A step of -10,000 seeks to 20,000, counted from the position at
                    // composition, with no clamping here.
                    CoroutineLauncher.seekBar(position.toFloat() / duration, duration, onSeek, { delta: Long -> onSeek(position + delta) },
                        Modifier.weight(1f), currentComposer, 0)
                    TextComposables.text(CoroutineLauncher.formatDuration(duration), null, ColorPalette.TextPrimary, 0L, 0L, 0, 0L, 0,
                        true, 1, 0, typography.label)
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(dimens.smallSpacing.dp), verticalAlignment = Alignment.CenterVertically) {
                val paused = state.status is PausedState
                // Previous is enabled only with more than one item and a current id above zero.
                // Next is enabled only when state.nextItem exists, and List only with more than
                // one item.
                MediaCardComposables.renderSectionSheet(strings.previousLabel(), onPrevious, Modifier, PlayerIcons.previousIcon(), null,
                    false, state.items.size > 1 && current.id > 0, null, true, currentComposer, 0, 0)
                // The label and icon name the action a press will take, so a paused player shows
                // play. Only this button gets the focus requester.
                MediaCardComposables.renderSectionSheet(if (paused) strings.playLabel() else strings.pauseLabel(), onPlayPause, Modifier,
                    if (paused) PlayerIcons.playIcon() else PlayerIcons.pauseIcon(), null, true, true, focus, true, currentComposer, 0, 0)
                MediaCardComposables.renderSectionSheet(strings.nextLabel(), { onCommand(PlayerCommand.NEXT) }, Modifier,
                    PlayerIcons.nextIcon(), null, false, state.nextItem != null, null, true, currentComposer, 0, 0)
                MediaCardComposables.renderSectionSheet(strings.listLabel(), onShowPanel, Modifier, PlayerIcons.listIcon(), null,
                    false, state.items.size > 1, null, true, currentComposer, 0, 0)
            }
        }
    }

    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) = ComposableCalls.invoke(body, scope, composer, changed)
}

/**
 * The track list's body: a panel at the right edge listing the items by number and title, the
 * current one highlighted; choosing one plays it.
 */
class TrackListContent(
    private val dimens: Dimens, @Suppress("UNUSED_PARAMETER") current: MediaItemInfo?, @Suppress("UNUSED_PARAMETER") state: PlayerUiState,
    private val onSelectItem: (Int) -> Unit, @Suppress("UNUSED_PARAMETER") selectedEntry: OptionEntry?,
    @Suppress("UNUSED_PARAMETER") strings: PlayerStrings, private val items: List<MediaItemInfo>, private val typography: VodType,
    private val listState: LazyListState, private val currentIndex: Int, @Suppress("UNUSED_PARAMETER") clock: Long,
    private val targetIndex: Int, @Suppress("UNUSED_PARAMETER") onTrackAction: (Int, Any) -> Unit, private val focus: FocusRequester,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    /**
     * The panel is at most 420 dp wide, and a narrower box uses its full width.
     */
    private val body: @Composable BoxWithConstraintsScope.() -> Unit = {
        val width = if (maxWidth < 420.dp) maxWidth else 420.dp
        LazyColumn(
            Modifier.align(Alignment.CenterEnd).width(width).fillMaxHeight().background(color(ColorUtils.withAlpha(0.95F, ColorPalette.Surface))),
            state = listState,
        ) {
            itemsIndexed(items) { index, item ->
                val selected = index == currentIndex
                var row = Modifier.fillMaxWidth()
                // Only the row at targetIndex gets the focus requester, so a focus request lands
                // there and not on the highlighted currentIndex row.
                if (index == targetIndex) row = row.focusRequester(focus)
                // Order matters: the background is applied after clickable and before padding, so
                // the highlight fills the whole row including its padding.
                row = row.clickable { onSelectItem(index) }
                    .background(if (selected) color(ColorPalette.AccentTranslucent) else Color.Transparent)
                    .padding(dimens.paddingHorizontal.dp, dimens.paddingVertical.dp)
                Box(row) {
                    TextComposables.text(CoroutineLauncher.itemLabel(item), null,
                        if (selected) ColorPalette.Accent else ColorPalette.TextPrimary, 0L, 0L, 0, 0L, 2, true, 1, 0, typography.body)
                }
            }
        }
    }

    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) = ComposableCalls.invoke(body, scope, composer, changed)
}

/** The seek bar's thumb, at the shown fraction; larger while the bar has the focus. */
class SeekBarLabel(
    @Suppress("UNUSED_PARAMETER") dimens: Dimens, private val fraction: Float, private val focused: State<Boolean>,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    private val body: @Composable BoxWithConstraintsScope.() -> Unit = {
        val thumb = if (focused.value) 16.dp else 10.dp
        Box(
            Modifier.offset(x = maxWidth * fraction.coerceIn(0f, 1f) - thumb / 2).size(thumb)
                .background(color(ColorPalette.Accent), CircleShape),
        )
    }

    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) = ComposableCalls.invoke(body, scope, composer, changed)
}
