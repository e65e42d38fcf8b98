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
import java.time.Duration

/** Playback (J19) with the VLC engine, through the libVLC stand-in, against the stand-in Xtream server. */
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

    private fun liveItem(password: String): StreamItem {
        val url = XtreamCredentials(server.baseUrl(), "demo", password, StreamFormat.HLS).buildLiveStreamUrl("1001")
        return StreamItem(0, "Demo News", url, null, "News", "news.demo", null, "http://portal.example/",
            ContentType.LIVE, 1, null, null, null, null, null, null, 0)
    }

    /**
     * Starts the engine and plays the item as the app does, then runs the main looper, 100 ms of its
     * clock at a time, until done() or 30 s; returns the states seen.
     */
    private fun play(item: StreamItem, done: () -> Boolean): List<PlaybackStatus> {
        val states = mutableListOf(engine.playbackStateFlow.value)
        engine.start()
        engine.load(item, 0L)
        states.add(engine.playbackStateFlow.value)
        val deadline = System.nanoTime() + 30_000_000_000L
        while (!done() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
            if (engine.playbackStateFlow.value != states.last()) states.add(engine.playbackStateFlow.value)
        }
        return states
    }

    @Test
    fun playsALiveChannelUntilItIsPlaying() {
        val states = play(liveItem("secret")) { engine.playbackStateFlow.value == PlayingState.INSTANCE }

        assertEquals(listOf(IdleState.INSTANCE, LoadingState.INSTANCE, PlayingState.INSTANCE), states)
        assertEquals(0, engine.retryCount)
    }

    @Test
    fun aRefusedStreamIsRetriedFourTimesThenReportedAsNoResponse() {
        val states = play(liveItem("wrong")) { engine.playbackStateFlow.value is ErrorState }

        // The server refuses the wrong password, so the item never plays: each failed attempt waits
        // longer (1, 2, 4 and 8 s), and the fifth failure gives up.
        assertEquals(listOf(IdleState.INSTANCE, LoadingState.INSTANCE, RetryingState(1), RetryingState(2),
            RetryingState(3), RetryingState(4), ErrorState(ErrorKind.NO_RESPONSE)), states)
        assertEquals(5, engine.retryCount)
    }
}
