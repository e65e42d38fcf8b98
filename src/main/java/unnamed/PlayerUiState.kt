package unnamed

import androidx.compose.ui.graphics.ImageBitmap

/**
 * What the player screen (CoroutineLauncher.playerScreen) draws: the current item and its list
 * (the channels zapped through, or the episodes of a series), the next item, the engine's
 * [status] and the error detail for it, the engine, and the position. The options (a selectable
 * list shown by the panel) and the preview source are not filled by this app: empty and null.
 */
class PlayerUiState(
    @JvmField val currentItem: MediaItemInfo?,
    @JvmField val items: List<MediaItemInfo>,
    @JvmField val nextItem: MediaItemInfo?,
    @JvmField val status: PlaybackStatus,
    @JvmField val errorDetail: ErrorInfo?,
    @JvmField val engine: PlayerEngine,
    @JvmField val position: PlaybackPosition?,
    @JvmField val options: List<OptionEntry> = emptyList(),
    @JvmField val selectedOption: Any? = null,
    @JvmField val previewSource: PreviewSource? = null,
) {
    companion object {
        @JvmField
        val EMPTY = PlayerUiState(null, emptyList(), null, IdleState.INSTANCE, null, PlayerEngine.EXOPLAYER, null)

        /** The state of [items] played at [index], the current one being [current]. */
        @JvmStatic
        fun of(current: StreamItem?, items: List<StreamItem>, episodes: List<SeriesRef?>, index: Int, status: PlaybackStatus,
               engine: PlayerEngine, position: PlaybackPosition?): PlayerUiState {
            val infos = items.mapIndexed { i, item -> MediaItemInfo(i, item, episodes.getOrNull(i)) }
            return PlayerUiState(
                if (current == null) null else infos.getOrNull(index),
                infos,
                infos.getOrNull(index + 1),
                status,
                null,
                engine,
                position,
            )
        }
    }
}

/**
 * An item as the player screen shows it: its place in the list ([id]), its channel [number] and
 * [title], and for an episode its series reference ([episode], with its season and number).
 * [item] is the catalogue entry it stands for.
 */
class MediaItemInfo(@JvmField val id: Int, @JvmField val item: StreamItem, @JvmField val episode: SeriesRef?) {
    @JvmField val number: Int = item.channelNo
    @JvmField val title: String? = item.name

    /** A live channel is shown with its number. */
    fun isNumbered(): Boolean = item.isLive()
}

/** One entry of the panel's option list, chosen by its [key]. */
class OptionEntry(@JvmField val key: Any, @JvmField val label: String)

/** A frame shown while seeking; no source of frames exists in this app. */
class PreviewFrame(@JvmField val image: ImageBitmap)

fun interface PreviewSource {
    fun frameAt(item: MediaItemInfo, positionMs: Long): PreviewFrame?
}

/** Which layer of the player screen shows: the title banner, the controls, or the list panel. */
enum class OverlayMode { BANNER, CONTROLS, PANEL }

/** What the player screen's onCommand asks of the player. */
enum class PlayerCommand { OPEN_EXTERNALLY, TOGGLE_PAUSE, NEXT, PREVIOUS }

/**
 * An error the player screen's error card shows with a reload button only, retryable or not. The
 * engines' failures are not given as one: they get the card's retry, switch-player and
 * open-externally row.
 */
class PlaybackErrorDetail(@JvmField val isRetryable: Boolean) : ErrorInfo
