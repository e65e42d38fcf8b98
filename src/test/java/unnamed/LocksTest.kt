/*
 * Runs the parental-lock flow on Robolectric. store writes an Xtream playlist, its selection, a
 * salted PIN hash and lock sets straight into the app's preferences. Each test then gets a view
 * model, from MainActivity or a fresh ViewModelProvider, and waits on the main looper until the
 * stored locks are loaded. The first test answers the PIN dialog through Compose and checks the
 * selection and lock state. The second seeds a progress file, then checks the continue-watching
 * row and the category lock the switch stores.
 */
package unnamed

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import com.jallator.app.VodPlayApp
import com.jallator.app.ui.MainActivity
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Parental locks: asking for the PIN where locked content opens, unlocking, relocking, the filtered rows. */
@RunWith(RobolectricTestRunner::class)
class LocksTest {
    companion object {
        /**
         * One server serves every test of the class; its baseUrl goes into the stored credentials.
         */
        @get:ClassRule @JvmStatic
        val server = StandInServer()
    }

    /**
     * The empty rule launches nothing: the test builds MainActivity itself, and the rule finds
     * that activity's composition for the dialog queries.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: VodPlayApp = ApplicationProvider.getApplicationContext()

    /**
     * Carries both annotations, so the shared factory is cleared before each test starts and again
     * after it ends.
     */
    @Before @After
    fun dropSharedViewModelFactory() = forgetSharedViewModelFactory()

    /** Stores the selected playlist a1 on the stand-in, the PIN 1234 and [locks], as the app stores them. */
    private fun store(vararg locks: Pair<String, Set<String>>) {
        // The id a1 has to match active_playlist and the _a1 suffix of the lock and progress keys.
        val line = PlaylistAccount("a1", "Salon", XtreamCredentials(server.baseUrl(), "demo", "secret", StreamFormat.HLS), AccountOrigin.DEVICE, 0L).toLine()
        val salt = "0011223344556677"
        runBlocking {
            app.container.preferences.edit {
                it[stringPreferencesKey("playlists_v1")] = line
                it[stringPreferencesKey("active_playlist")] = "a1"
                // The value is the salt, a colon, then the SHA-256 hex of the prefix, salt and PIN
                // joined by bars; it has to match what the app computes, or 1234 will not verify.
                it[stringPreferencesKey("parental_code")] = salt + ":" + VodUtils.sha256Hex("vodplay-pin|$salt|1234")
                // Each pair becomes one string-set preference, such as locked_groups_a1 holding
                // "MOVIE|Action" (type|group).
                for ((key, value) in locks) it[stringSetPreferencesKey(key)] = value
            }
        }
    }

    @Test
    fun aLockedCategoryOpensWithTheRightPinOnlyAndLocksAgainWhenTheActivityStops() {
        store("locked_groups_a1" to setOf("MOVIE|Action"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val vm = activity.get().viewModel
        // Waits until the policy holds the stored lock, so the selection below meets the lock
        // rather than racing its load.
        waitOnMainLooper { vm.lockPolicy.value.isCategoryLocked(ContentType.MOVIE, "Action") }
        val action = ModeNamed("Action")
        vm.selectCategory(ContentType.MOVIE, action)

        // The PIN field is the node that accepts text and sits inside a dialog.
        val pin = compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog()))
        pin.performTextInput("0000")
        pin.performImeAction()
        compose.onNodeWithText("Code PIN incorrect.").assertExists()
        // A wrong PIN shows the error and leaves the browser on ModeAll, with Action not selected.
        assertEquals(ModeAll, vm.movieBrowser.selection.value)

        // performTextInput appends, so the rejected digits are cleared first.
        pin.performTextClearance()
        pin.performTextInput("1234")
        pin.performImeAction()
        compose.waitForIdle()
        // assertSame: the very ModeNamed instance passed to selectCategory is now the selection.
        assertSame(action, vm.movieBrowser.selection.value)
        // Once answered, the pending unlock request is cleared.
        assertNull(vm.unlockRequest.value)
        assertFalse(vm.lockPolicy.value.isCategoryLocked(ContentType.MOVIE, "Action"))

        // Stopping the activity relocks the category; the wait is needed because the relock lands
        // through the looper.
        activity.pause().stop()
        waitOnMainLooper { vm.lockPolicy.value.isCategoryLocked(ContentType.MOVIE, "Action") }
        activity.destroy()
    }

    @Test
    fun aLockedItemLeavesTheContinueWatchingRowAndTheParentalSwitchStoresACategoryLock() {
        File(app.filesDir, "progress/a1").mkdirs()
        // Two Action movies for account a1, each at 5 000 ms of 100 000 ms.
        File(app.filesDir, "progress/a1/progress.json").writeText("""[
            {"key": "m|1", "kind": "MOVIE", "title": "Film A", "url": "http://h/1.mp4", "group": "Action", "pos": 5000, "dur": 100000},
            {"key": "m|2", "kind": "MOVIE", "title": "Film B", "url": "http://h/2.mp4", "group": "Action", "pos": 5000, "dur": 100000}
        ]""")
        // Only Film A is locked, as an item key of type|group|title.
        store("locked_items_a1" to setOf("MOVIE|Action|Film A"))
        val vm = ViewModelProvider(ViewModelStore(), ViewModelProvider.AndroidViewModelFactory(app))[AccountViewModel::class.java]
        // Both the progress file and the PIN hash must be loaded before the row and the PIN check
        // mean anything.
        waitOnMainLooper { vm.progress.value.size == 2 && vm.lockPolicy.value.pinHash != null }
        // The continue-watching row leaves the locked film out.
        waitOnMainLooper { vm.continueMovies.value.map { it.key } == listOf("m|2") }

        // The switch needs the PIN; with it, the category is stored as locked and its rows go too.
        val parental = SectionStateHolder(vm)
        // A wrong PIN returns false and stores no lock.
        assertFalse(parental.setGroupLocked(ContentType.MOVIE, "Action", true, "9999"))
        assertTrue(parental.setGroupLocked(ContentType.MOVIE, "Action", true, "1234"))
        // With the whole Action category locked, Film B leaves the row too, so it empties.
        waitOnMainLooper { vm.continueMovies.value.isEmpty() }
        val stored = runBlocking { app.container.preferences.data.first()[stringSetPreferencesKey("locked_groups_a1")] }
        assertEquals(setOf("MOVIE|Action"), stored)
    }
}
