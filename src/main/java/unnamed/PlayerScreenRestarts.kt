/*
 * Holds one Compose restart block for each player-screen composable. Each class captures the
 * arguments of one call. When Compose invokes the block with a composer, it calls the same
 * CoroutineLauncher function with the captured values, that composer and the captured changed mask
 * with bit 0 set. The block's own Int argument is never read. Instances share no state. A block
 * redraws only with the values it captured, so new values reach these composables only when their
 * caller recomposes and registers a new block.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

// The restart blocks of the player screen's composables in CoroutineLauncher: each calls its
// composable again with the arguments it was given, for a recomposition that skips the parent.

class StatusOverlayRestart(
    private val status: PlaybackStatus, private val showOpenExternally: Boolean, private val error: ErrorInfo?,
    private val isExoPlayer: Boolean, private val onRetry: Function0<*>, private val onSwitchPlayer: Function0<*>,
    private val onReload: Function0<*>, private val onOpenExternally: Function0<*>, private val onBack: Function0<*>,
    private val modifier: Modifier, private val hasNextItem: Boolean, private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The mask passed on is the one captured from the original call with its lowest bit forced on:
     * a captured 6 becomes 7, and a captured 7 stays 7.
     */
    override fun invoke(composer: Composer, ignored: Int) = CoroutineLauncher.statusOverlay(status, showOpenExternally, error,
        isExoPlayer, onRetry, onSwitchPlayer, onReload, onOpenExternally, onBack, modifier, hasNextItem, composer,
        changed or 1)
}

/**
 * A restart of the track list redraws with the positionMs captured here; a later position arrives
 * only with a new block from the caller.
 */
class TrackListRestart(
    private val state: PlayerUiState, private val positionMs: Long, private val onSelectItem: Function1<*, *>,
    private val onTrackAction: Function2<*, *, *>, private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        CoroutineLauncher.trackList(state, positionMs, onSelectItem, onTrackAction, composer, changed or 1)
}

/** [tag] 0: registered before drawing, when there was no current item; 1: after drawing. */
class InfoPanelRestart(
    private val state: PlayerUiState, private val showPreview: Boolean, private val positionMs: Long,
    private val progress: PlaybackPosition?, private val focus: FocusRequester, private val onPlayPause: Function0<*>,
    private val onSeek: Function1<*, *>, private val onPrevious: Function0<*>, private val onSeekPreview: Function1<*, *>,
    private val onCommand: Function1<*, *>, private val onShowPanel: Function0<*>, private val onSelectOption: Function1<*, *>,
    private val changed: Int, @Suppress("UNUSED_PARAMETER") tag: Int,
) : (Composer, Int) -> Unit {
    /**
     * The tag is not stored, so a block registered before drawing and one registered after drawing
     * restart the same infoPanel call.
     */
    override fun invoke(composer: Composer, ignored: Int) = CoroutineLauncher.infoPanel(state, showPreview, positionMs, progress,
        focus, onPlayPause, onSeek, onPrevious, onSeekPreview, onCommand, onShowPanel, onSelectOption, composer,
        changed or 1)
}

/**
 * The callbacks are typed only as FunctionN<*>, so the argument order must match playerScreen's
 * parameter list. Two callbacks of the same arity swapped here would still compile.
 */
class PlayerScreenRestart(
    private val state: PlayerUiState, private val onPlayPause: Function0<*>, private val onBack: Function0<*>,
    private val onCommand: Function1<*, *>, private val onShowPanel: Function0<*>, private val onSeek: Function1<*, *>,
    private val onPrevious: Function0<*>, private val onSelectOption: Function1<*, *>, private val onRetry: Function0<*>,
    private val onSelectItem: Function1<*, *>, private val onTrackAction: Function2<*, *, *>, private val content: Function3<*, *, *, *>,
    private val mode: OverlayMode?, private val onSwitchPlayer: Function0<*>, private val onReload: Function0<*>,
    private val onSeekPreview: Function1<*, *>, private val onPlayNext: Function0<*>, private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * Passes all seventeen captured values in declaration order, then the composer and the mask
     * with bit 0 set.
     */
    override fun invoke(composer: Composer, ignored: Int) = CoroutineLauncher.playerScreen(state, onPlayPause, onBack, onCommand,
        onShowPanel, onSeek, onPrevious, onSelectOption, onRetry, onSelectItem, onTrackAction, content, mode, onSwitchPlayer,
        onReload, onSeekPreview, onPlayNext, composer, changed or 1)
}

/** [tag] 0: registered before drawing, when there was no current item; 1: after drawing. */
class TitleBarRestart(
    private val state: PlayerUiState, private val showPreview: Boolean, private val positionMs: Long, private val changed: Int,
    @Suppress("UNUSED_PARAMETER") tag: Int,
) : (Composer, Int) -> Unit {
    /**
     * As with the info panel, the tag is dropped, so both registration points restart the same
     * titleBar call.
     */
    override fun invoke(composer: Composer, ignored: Int) =
        CoroutineLauncher.titleBar(state, showPreview, positionMs, composer, changed or 1)
}

/**
 * The kind argument is not stored, so every instance restarts nextUpCard with its captured item
 * and callbacks.
 */
class NextUpRestart(
    private val item: MediaItemInfo, private val onPlayNow: Function0<*>, private val onCancel: Function0<*>,
    private val modifier: Modifier, private val changed: Int, @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        CoroutineLauncher.nextUpCard(item, onPlayNow, onCancel, modifier, composer, changed or 1)
}

/** The restart block of a composable that takes only a modifier: kind 2 is shortcutHints. */
class ModifierRestart(private val modifier: Modifier, private val changed: Int, @Suppress("UNUSED_PARAMETER") kind: Int) :
    (Composer, Int) -> Unit {
    /**
     * The kind is never read, so a block of any kind restarts shortcutHints.
     */
    override fun invoke(composer: Composer, ignored: Int) =
        CoroutineLauncher.shortcutHints(modifier, composer, changed or 1)
}

class SeekBarRestart(
    private val fraction: Float, private val durationMs: Long, private val onSeek: Function1<*, *>, private val onKey: Function1<*, *>,
    private val modifier: Modifier, private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The fraction and durationMs are replayed exactly as captured, so a restarted seek bar shows
     * the position of its last registration.
     */
    override fun invoke(composer: Composer, ignored: Int) =
        CoroutineLauncher.seekBar(fraction, durationMs, onSeek, onKey, modifier, composer, changed or 1)
}
