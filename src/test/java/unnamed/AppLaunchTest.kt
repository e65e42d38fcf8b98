/*
 * Builds MainActivity through Robolectric without storing anything first, then checks the screen
 * texts until both add buttons of the playlists section show.
 */
package unnamed

import android.os.Looper
import com.jallator.app.ui.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Launching MainActivity through the real VodPlayApp shows the first screen, the playlists section of the settings. */
@RunWith(RobolectricTestRunner::class)
class AppLaunchTest {
    @Test
    fun withNoPlaylistTheFirstScreenIsThePlaylistsSection() {
        forgetSharedViewModelFactory()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var texts = emptyList<String>()
        val end = System.currentTimeMillis() + 20_000
        // Each pass runs the main looper's queued work, sleeps 20 ms and reads the texts again,
        // for at most 20 s of real time.
        while (System.currentTimeMillis() < end && "Ajouter une playlist M3U" !in texts) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            texts = screenTexts(activity.window.decorView)
        }
        // The texts found become the failure message, so a timeout shows what was on screen
        // instead.
        assertTrue(texts.toString(), "Ajouter une playlist M3U" in texts)
        assertTrue(texts.toString(), "Ajouter un serveur Xtream" in texts)
    }
}
