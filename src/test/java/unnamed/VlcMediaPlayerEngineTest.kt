package unnamed

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Playback with the VLC engine, through the libVLC stand-in, against the stand-in Xtream server. */
@RunWith(RobolectricTestRunner::class)
class VlcMediaPlayerEngineTest {
    companion object {
        @get:ClassRule @JvmStatic
        val server = StandInServer()
    }

    private val scope = MainScope()
    private val engine = VlcMediaPlayerEngine(ApplicationProvider.getApplicationContext(), scope)

    @After
    fun release() {
        engine.stop()
        scope.cancel()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun playsALiveChannelUntilItIsPlaying() {
        val states = playAndWatch(engine, { engine.playbackStateFlow.value }, liveItem(server, "secret")) { engine.playbackStateFlow.value == PlayingState.INSTANCE }

        assertEquals(listOf(IdleState.INSTANCE, LoadingState.INSTANCE, PlayingState.INSTANCE), states)
        assertEquals(0, engine.retryCount)
    }

    @Test
    fun aRefusedStreamIsRetriedFourTimesThenReportedAsNoResponse() {
        val states = playAndWatch(engine, { engine.playbackStateFlow.value }, liveItem(server, "wrong")) { engine.playbackStateFlow.value is ErrorState }

        // The server refuses the wrong password, so the item never plays: each failed attempt waits
        // longer (1, 2, 4 and 8 s), and the fifth failure gives up.
        assertEquals(listOf(IdleState.INSTANCE, LoadingState.INSTANCE, RetryingState(1), RetryingState(2),
            RetryingState(3), RetryingState(4), ErrorState(ErrorKind.NO_RESPONSE)), states)
        assertEquals(5, engine.retryCount)
    }
}
