package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.SurfaceView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import org.videolan.libvlc.util.VLCVideoLayout

/**
 * The player screen of the app (CoroutineLauncher.playerScreen) over the view model's player: its
 * state, the controls' callbacks, and the video surface of the engine that plays. Back stops
 * playback, which returns to the browse screen; open externally hands the stream's address to
 * another app with a view intent.
 */
@Composable
fun PlayerHost(viewModel: AccountViewModel) {
    val controller = viewModel.player
    val state by controller.uiState.collectAsState()
    val language by viewModel.language.collectAsState()
    val scale by viewModel.scaleMode.collectAsState()
    val context = LocalContext.current
    val surface = remember(controller, scale) { VideoSurface(controller, scale) }
    val onCommand: (PlayerCommand) -> Unit = remember(controller) {
        { command ->
            when (command) {
                PlayerCommand.OPEN_EXTERNALLY -> controller.currentItem()?.let { item ->
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(item.url), "video/*")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    } catch (e: ActivityNotFoundException) {
                        // No app plays the stream: the player stays as it is.
                    }
                }
                PlayerCommand.TOGGLE_PAUSE -> controller.togglePause()
                PlayerCommand.NEXT -> controller.playNext()
                PlayerCommand.PREVIOUS -> controller.playPrevious()
            }
        }
    }
    CompositionLocalProvider(PlayerStrings.LOCAL provides PlayerStrings.of(language), LocalNowNext provides viewModel::nowNext) {
        CoroutineLauncher.playerScreen(
            state, controller::togglePause, controller::stop, onCommand, {}, { ms: Long -> controller.seekTo(ms) },
            controller::playPrevious, { _: Any -> }, controller::reload, DispatchLambda(1, controller, PlayerController::class.java, "setIndex", "setIndex(I)V", 0, 7),
            { _: Int, _: Any -> }, surface, OverlayMode.BANNER, controller::switchEngine, controller::reload, { _: Long -> },
            controller::playNext, currentComposer, 0,
        )
    }
}

/** The TV guide's programme on now and the next one of a live channel, for the info panel. */
val LocalNowNext = staticCompositionLocalOf<(StreamItem) -> NowNext?> { { null } }

/** The player screen over the app while the view model's player has an item (playing or paused). */
@Composable
fun PlayerLayer(viewModel: AccountViewModel) {
    val playerState by viewModel.playerState.collectAsState()
    if (playerState !is PlayerState.Idle) PlayerHost(viewModel)
}

/**
 * The video of the engine that plays, scaled by the scale setting: FIT keeps the video's shape
 * inside the screen. ExoPlayer draws into a SurfaceView, VLC into its VLCVideoLayout.
 */
class VideoSurface(private val controller: PlayerController, private val scale: VideoScaleMode) :
    Function3<Modifier, Composer, Int, Unit> {
    private val body: @Composable (Modifier) -> Unit = { modifier -> Surface(modifier) }

    @Composable
    private fun Surface(modifier: Modifier) {
        Box(modifier.background(Color.Black), contentAlignment = Alignment.Center) {
            when (val engine = controller.player) {
                is ExoPlaybackController -> {
                    val player by engine.playerReader.collectAsState()
                    val size = player?.videoSize
                    val fitted = if (scale == VideoScaleMode.FIT && size != null && size.width > 0 && size.height > 0) {
                        Modifier.aspectRatio(size.width * size.pixelWidthHeightRatio / size.height)
                    } else {
                        Modifier.fillMaxSize()
                    }
                    AndroidView({ SurfaceView(it) }, fitted, update = { view -> player?.setVideoSurfaceView(view) })
                }
                is VlcMediaPlayerEngine -> {
                    val player by engine.playerStateFlow.collectAsState()
                    AndroidView({ VLCVideoLayout(it) }, Modifier.fillMaxSize(), update = { layout ->
                        engine.videoLayout = layout
                        player?.attachViews(layout, null, false, false)
                    })
                }
                else -> Unit
            }
        }
    }

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int) = ComposableCalls.invoke(body, modifier, composer, changed)
}
