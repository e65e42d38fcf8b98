package unnamed

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/** Playback with the real ExoPlayer against the stand-in Xtream server; no video is decoded. */
@RunWith(RobolectricTestRunner::class)
class ExoPlaybackControllerTest {
    companion object {
        @get:ClassRule @JvmStatic
        val server = StandInServer()
    }

    // The requests the player sends, seen on the way out of the app's OkHttp client.
    private val requests = CopyOnWriteArrayList<Request>()
    private val client = OkHttpClient.Builder()
        .addInterceptor { chain -> requests.add(chain.request()); chain.proceed(chain.request()) }
        .build()
    private val scope = MainScope()
    private val controller = ExoPlaybackController(ApplicationProvider.getApplicationContext(), client, scope)

    @After
    fun release() {
        controller.stop()
        scope.cancel()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun playsALiveChannelThroughTheHlsPlaylistAndItsSegment() {
        val states = playAndWatch(controller, { controller.stateReader.value }, liveItem(server, "secret")) { requests.any { it.url.encodedPath.endsWith("/1001.ts") } }

        // The stand-in's segment holds no media, so what follows the Loading state is not checked.
        assertEquals(listOf(IdleState.INSTANCE, LoadingState.INSTANCE), states.take(2))
        assertEquals(listOf("/live/demo/secret/1001.m3u8", "/live/demo/secret/1001.ts"),
            requests.map { it.url.encodedPath }.distinct())
        // The item has no user agent of its own, so the app's is sent, with the item's referrer.
        assertTrue(requests.all { it.header("User-Agent") == UserAgent.USER_AGENT })
        assertTrue(requests.all { it.header("Referer") == "http://portal.example/" })
    }

    @Test
    fun aRefusedStreamIsRetriedFourTimesThenReportedWithItsHttpStatus() {
        val states = playAndWatch(controller, { controller.stateReader.value }, liveItem(server, "wrong")) { controller.stateReader.value is ErrorState }

        assertEquals(listOf(IdleState.INSTANCE, LoadingState.INSTANCE, RetryingState(1), RetryingState(2),
            RetryingState(3), RetryingState(4), ErrorState(ErrorKind.SERVER_REFUSED, 401)), states)
        assertTrue(requests.none { it.url.encodedPath.endsWith(".ts") })
    }
}
