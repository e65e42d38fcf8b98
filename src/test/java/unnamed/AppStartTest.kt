/*
 * Covers two paths of the real application. A view model is built after an account line and its
 * selection are written to the preferences. It must then show that account with live items, not
 * expired and not licensed. Separately, the Coil singleton loader fetches a PNG from the server
 * rule.
 */
package unnamed

import android.os.Looper.getMainLooper
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import com.jallator.app.VodPlayApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Start, the account's catalogue through the view model and images, with the real VodPlayApp. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        /**
         * A JUnit class rule gives one server to every test of the class, started before the first
         * and ended after the last.
         */
        @get:ClassRule @JvmStatic
        val server = StandInServer()
    }

    private val app: VodPlayApp = ApplicationProvider.getApplicationContext()

    /** Idles the main looper until [done] holds, for at most 20 s. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Asserted once more after the loop, so a timeout fails here instead of letting the test
        // go on.
        assertTrue(done())
    }

    @Test
    fun theViewModelShowsTheSelectedAccountAndItsCatalogue() {
        val container = app.container
        assertNotNull(container)
        val line = PlaylistAccount("a1", "Salon", XtreamCredentials(server.baseUrl(), "demo", "secret", StreamFormat.HLS), AccountOrigin.DEVICE, 0L).toLine()
        // The line and the selected id are written before the view model exists, so nothing it
        // does can run before they are stored.
        runBlocking {
            container.preferences.edit {
                it[stringPreferencesKey("playlists_v1")] = line
                it[stringPreferencesKey("active_playlist")] = "a1"
            }
        }
        val vm = ViewModelProvider(ViewModelStore(), ViewModelProvider.AndroidViewModelFactory(app))[AccountViewModel::class.java]
        waitFor { vm.selectedProfile.value != null && vm.liveBrowser.items.value.isNotEmpty() }
        assertEquals("Salon", vm.selectedProfile.value!!.name)
        assertEquals(false, vm.isAccountExpired.value)
        // The app runs in the trial it starts itself: no licence.
        assertNotEquals(SessionMode.LICENSED, vm.session.info.value?.mode)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the PNG is decoded by Android's ImageDecoder
    fun theImageLoaderLoadsAPosterFromTheServer() {
        val loader = SingletonImageLoader.get(app)
        val request = ImageRequest.Builder(app).data(server.baseUrl() + "/images/poster.png").build()
        val disposable = loader.enqueue(request)
        // The main looper is idled while waiting, since Robolectric runs posted main-thread work
        // only when the looper is idled.
        waitFor { disposable.job.isCompleted }
        // The job has completed, so await returns its result at once.
        val result = runBlocking { disposable.job.await() }
        assertTrue(result.toString(), result is SuccessResult)
    }
}
