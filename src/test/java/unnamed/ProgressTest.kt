package unnamed

import android.os.Looper.getMainLooper
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import com.jallator.app.VodPlayApp
import java.io.File
import java.nio.file.Files
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Watch progress and resume: the player's reports through the view model into progress.json. */
@RunWith(RobolectricTestRunner::class)
class ProgressTest {
    companion object {
        @get:ClassRule @JvmStatic
        val server = StandInServer()
    }

    private val app: VodPlayApp = ApplicationProvider.getApplicationContext()

    /** Runs the main looper, 100 ms of its clock at a time, until [done] holds, for at most 20 s. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    @Test
    fun aMoviePlayedPartWayShowsInTheRowResumesWhereItStoodAndIsCleared() {
        val line = PlaylistAccount("a1", "Salon", XtreamCredentials(server.baseUrl(), "demo", "secret", StreamFormat.HLS), AccountOrigin.DEVICE, 0L).toLine()
        runBlocking {
            app.container.preferences.edit {
                it[stringPreferencesKey("playlists_v1")] = line
                it[stringPreferencesKey("active_playlist")] = "a1"
            }
        }
        // A factory of this test's app: getInstance would keep the app of the first test that asked.
        val vm = ViewModelProvider(ViewModelStore(), ViewModelProvider.AndroidViewModelFactory(app))[AccountViewModel::class.java]
        waitFor { vm.selectedProfileId.value == "a1" && vm.movieBrowser.items.value.isNotEmpty() }
        val film = vm.movieBrowser.items.value.first()
        val key = PlaybackRequest.keyOf(film)
        // The VLC stand-in moves its clock with the looper's; the movie's length is unknown to it.
        vm.setPlayerEngine(PlayerEngine.VLC)
        waitFor { vm.player.engine == PlayerEngine.VLC }
        vm.player.running = true
        vm.player.ticker().start()

        // Played part way, then left: where it stood is saved and shown in the row.
        vm.player.playList(listOf(film), 0)
        waitFor { (vm.player.position()?.positionMs ?: 0L) >= 3_000 }
        vm.player.stop()
        waitFor { vm.continueMovies.value.map { it.key } == listOf(key) && vm.pendingWork.isCompleted }
        assertTrue(vm.continueSeries.value.isEmpty())

        // A new store over the same directory reads the entry back: the place to resume from.
        val reopened = ProgressStore(File(app.filesDir, "progress"))
        runBlocking { reopened.load("a1") }
        val entry = reopened.state.value[key]!!
        assertTrue(entry.pos >= 3_000)
        assertEquals(film.name, entry.title)
        assertTrue(entry.isResumable())
        assertEquals(entry.pos, vm.resumePosition(film))

        // Chosen in the row, the movie starts where it stood (VLC starts at whole seconds).
        DispatchLambda(1, vm, AccountViewModel::class.java, "resume", "resume(Lunnamed/PlaybackRequest;)V", 0, 19).invoke(vm.continueMovies.value.single())
        waitFor { vm.player.status.value == PlayingState.INSTANCE }
        assertEquals(film, vm.player.currentItem())
        assertTrue(vm.player.position()!!.positionMs >= entry.pos / 1000 * 1000)
        vm.player.ticker().stop()
        vm.player.stop()
        assertNull(vm.player.position())

        // Cleared, the entry leaves the row and the file.
        waitFor { vm.pendingWork.isCompleted }
        vm.clearProgress(vm.continueMovies.value.single())
        waitFor { vm.continueMovies.value.isEmpty() && vm.pendingWork.isCompleted }
        val again = ProgressStore(File(app.filesDir, "progress"))
        runBlocking { again.load("a1") }
        assertNull(again.state.value[key])
    }

    @Test
    fun theStoreSkipsEntriesWithoutAKeyAndKeepsAnEpisodesSeries() {
        val dir = Files.createTempDirectory("progress").toFile()
        File(dir, "p1").mkdirs()
        File(dir, "p1/progress.json").writeText("""[
            {"title": "No key", "url": "http://h/1.mp4", "pos": 5},
            {"key": "", "title": "Empty key"},
            "not an object",
            {"key": "m|9", "kind": "RADIO", "title": "No url", "pos": 7},
            {"key": "e|42|1|3", "kind": "SERIES", "title": "Pilot", "url": "http://h/e3.mkv", "pos": 60000, "dur": 1200000,
             "ep": {"key": "s|42", "name": "Harbour", "id": "42", "season": 1, "episode": 3}}
        ]""")
        val store = ProgressStore(dir)
        runBlocking { store.load("p1") }
        assertEquals(setOf("m|9", "e|42|1|3"), store.state.value.keys)
        // An unknown kind reads as a movie; a missing url as an empty one; a missing group as the default.
        val movie = store.state.value["m|9"]!!
        assertEquals(ContentType.MOVIE, movie.kind)
        assertEquals("", movie.url)
        assertEquals("Sans catégorie", movie.group)
        val series = SeriesRef("s|42", "Harbour", "42", 1, 3, null, "Sans catégorie")
        assertEquals(series, store.state.value["e|42|1|3"]!!.episode)

        // What the store writes back keeps the series; a malformed file reads as no progress.
        val added = PlaybackRequest("m|5", ContentType.MOVIE, "Film", "http://h/5.mp4", null, "Action", 1_000, 0, 1, null)
        runBlocking { store.record("p1", added) }
        val reopened = ProgressStore(dir)
        runBlocking { reopened.load("p1") }
        assertEquals(series, reopened.state.value["e|42|1|3"]!!.episode)
        assertEquals(added, reopened.state.value["m|5"])
        File(dir, "p1/progress.json").writeText("{not json")
        runBlocking { reopened.load("p1") }
        assertTrue(reopened.state.value.isEmpty())
    }
}
