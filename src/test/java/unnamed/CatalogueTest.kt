/*
 * Starts MainActivity against the server rule with a playlist stored under a1 and waits on screen
 * texts or repository values. It checks the catalogue's saved counts and its saved copy, the names
 * and logos an M3U list gets from the server, and the guide's current and next programme. It also
 * checks how a separately built PlaylistRepository maps failed loads.
 */
package unnamed

import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import com.jallator.app.VodPlayApp
import com.jallator.app.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.XtreamServer
import java.io.File
import java.nio.file.Paths

/**
 * The catalogue and the TV guide from the app's start: the selected playlist's
 * catalogue loads from the stand-in Xtream server, is saved and read back on the next start, an M3U
 * list takes missing names and logos from the server, load errors are mapped, and the guide gives a
 * channel's current and next programme.
 */
@RunWith(RobolectricTestRunner::class)
class CatalogueTest {
    companion object {
        @get:ClassRule @JvmStatic
        val server = StandInServer()
    }

    private val app: VodPlayApp get() = ApplicationProvider.getApplicationContext()

    @Before
    fun forgetTheSharedFactory() = forgetSharedViewModelFactory()

    /** Stores [source] as the selected playlist "a1", as the playlists form saves it. */
    private fun select(source: PlaylistSource) = runBlocking {
        val line = PlaylistAccount("a1", "Salon", source, AccountOrigin.DEVICE, 0L).toLine()
        app.container.preferences.edit {
            it[stringPreferencesKey("playlists_v1")] = line
            it[stringPreferencesKey("active_playlist")] = "a1"
        }
    }

    /**
     * Every start adds its controller; close destroys them all and empties the list, so calling it
     * twice ends nothing twice.
     */
    private val started = ArrayList<ActivityController<MainActivity>>()

    @After
    fun close() {
        started.forEach { it.pause().stop().destroy() }
        started.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Starts MainActivity and idles the main looper until [done] holds (at most 60 s); gives the activity. */
    private fun start(done: (MainActivity) -> Boolean): MainActivity {
        // The controller is kept before waiting, so close still ends the activity when the wait
        // fails.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started.add(it) }.get()
        waitFor { done(activity) }
        return activity
    }

    private fun waitFor(done: () -> Boolean) {
        // Up to 60 s of real time, moving the looper clock 20 ms per pass so delayed work runs.
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun shows(activity: MainActivity, text: String) = text in screenTexts(activity.window.decorView)

    /**
     * single throws unless exactly one profile is stored.
     */
    private fun storedAccount() = runBlocking { app.container.settingsRepository.profiles.first().single() }

    @Test
    fun anXtreamCatalogueLoadsAndItsCountsAreSaved() {
        select(XtreamCredentials(server.baseUrl(), "demo", "secret", StreamFormat.HLS))
        start { shows(it, "Demo News") }
        // The counts may be saved after the screen shows the catalogue, so they are waited for on
        // their own.
        waitFor { storedAccount().counts != null }
        assertEquals(ServerCounts(4, 3, 1), storedAccount().counts)
        assertTrue(storedAccount().updatedAt != null)
    }

    @Test
    fun theSavedCatalogueShowsOnTheNextStartWhileTheServerIsDown() {
        // Port 0 lets the system pick a free port, and stopping this server leaves the class
        // rule's server running.
        val own = XtreamServer.start(0, Paths.get("stubs/data"))
        select(XtreamCredentials(own.baseUrl(), "demo", "secret", StreamFormat.HLS))
        start { shows(it, "Demo News") }
        own.stop()
        // The next start: the old process's activity and work end, a new container and activity start, with the server gone.
        close()
        // Joining the cancelled job ends the first container's coroutines before onCreate starts
        // again.
        runBlocking { app.container.scope.coroutineContext.job.cancelAndJoin() }
        app.onCreate()
        val activity = start { shows(it, "Demo News") }
        // A Failed status shows the reload was tried against the stopped server; the saved items
        // must still be on screen.
        waitFor { app.container.playlistRepository.status.value is StatusState.Failed }
        assertTrue(shows(activity, "Demo News"))
    }

    @Test
    fun anM3uListTakesMissingNamesAndLogosFromTheServer() {
        select(M3uSource(server.baseUrl() + "/get.php?username=demo&password=secret&type=m3u_plus&output=ts"))
        start { shows(it, "Demo Kids") }
        val catalogue = app.container.playlistRepository.playlist.value!!
        // Found by its stream URL, not by its name.
        val kids = catalogue.items.single { it.url.endsWith("/1004.ts") }
        assertEquals(server.baseUrl() + "/images/kids.png", kids.posterUrl)
        // The five episodes of Harbor Lights are one series.
        assertEquals(listOf(4, 3, 1), ContentType.values().map { type -> catalogue.resolve(type).items.size })
    }

    @Test
    fun loadErrorsAreMappedAsTheLoaderMapsThem() {
        val dir = java.nio.file.Files.createTempDirectory("errors").toFile()
        // Built here with its own IO scope, HTTP client and temporary directory, and a Database
        // lambda that ignores both arguments.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val client = OkHttpClient()
        val repository = PlaylistRepository(client, XtreamRepository(client, 1), GuideStore(client, dir, scope), Database { _, _ -> }, dir, scope)
        fun errorOf(source: PlaylistSource): PlaylistError? {
            runBlocking { repository.load(PlaylistAccount("e", "E", source, AccountOrigin.DEVICE, 0L), true) }
            // Null when the load did not end in Failed.
            return (repository.status.value as? StatusState.Failed)?.error
        }
        val base = server.baseUrl()
        // A wrong password gives 401 and the expired account 403, each as Unauthorized with its
        // code.
        assertEquals(PlaylistError.Unauthorized(401), errorOf(XtreamCredentials(base, "demo", "wrong", StreamFormat.HLS)))
        assertEquals(PlaylistError.Unauthorized(403), errorOf(XtreamCredentials(base, "expired", "expired", StreamFormat.HLS)))
        assertEquals(PlaylistError.Unauthorized(401), errorOf(M3uSource("$base/get.php?username=demo&password=wrong")))
        assertEquals(PlaylistError.NotFound, errorOf(M3uSource("$base/nothing.m3u")))
        // A PNG served as a list gives Empty.
        assertEquals(PlaylistError.Empty, errorOf(M3uSource("$base/images/news.png")))
        // Nothing is expected to listen on loopback port 1, so the connection itself fails.
        assertEquals(PlaylistError.ConnectionFailed, errorOf(M3uSource("http://127.0.0.1:1/list.m3u")))
    }

    @Test
    fun theGuideGivesAChannelsCurrentAndNextProgramme() {
        select(XtreamCredentials(server.baseUrl(), "demo", "secret", StreamFormat.HLS))
        val vm = start { shows(it, "Demo News") }.viewModel
        waitFor { vm.guide.value.isNotEmpty() }
        // The guide is written under the cache directory per playlist id, and its first line
        // starts with news.demo and a tab.
        assertTrue(File(app.cacheDir, "a1/guide.tsv").readText().startsWith("news.demo\t"))
        val items = vm.catalogContent.value!!.items
        val now = System.currentTimeMillis()
        val news = vm.nowNext(items.single { it.name == "Demo News" })
        val current = news.current!!
        assertTrue(current.start <= now && now < current.stop)
        // The next programme starts where the current one stops.
        assertEquals(current.stop, news.next!!.start)
        // Demo Sport 2 has no tvg-id and its name is in no channel of the guide.
        val none = vm.nowNext(items.single { it.name == "Demo Sport 2" })
        assertNull(none.current)
        assertNull(none.next)
    }
}
