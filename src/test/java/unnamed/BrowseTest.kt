/*
 * Drives MainActivity under Robolectric at 1280×720 dp, as a user or a remote would. Each test
 * stores a playlist line and selection, or nothing, then builds the activity. It finds Compose
 * semantics nodes by their text and runs their actions, or sends key and touch events. After each
 * step, waitFor advances the looper clock until screen texts or view model values match. A restart
 * ends the activity and the container's coroutines and runs the application's onCreate again.
 */
package unnamed

import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import com.jallator.app.VodPlayApp
import com.jallator.app.ui.MainActivity
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Browsing a signed-in playlist and the playlists section its header opens, from the app's start
 * against the stand-in Xtream server, through the screen's own clicks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp")
class BrowseTest {
    companion object {
        @get:ClassRule @JvmStatic
        val server = StandInServer()
    }

    private val app: VodPlayApp = ApplicationProvider.getApplicationContext()
    /**
     * Null until start, launch or startWithoutPlaylist builds an activity; activity and vm throw
     * before that.
     */
    private var started: ActivityController<MainActivity>? = null
    private val activity get() = started!!.get()
    private val vm get() = activity.viewModel

    @After
    fun close() {
        // The player is stopped before the activity is torn down; the let skips all of it when a
        // test built no activity.
        started?.let { it.get().viewModel.player.stop(); it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Stores the selected playlist a1 ([source], by default the stand-in's Xtream account) and starts the app on its grid. */
    private fun start(source: PlaylistSource = XtreamCredentials(server.baseUrl(), "demo", "secret", StreamFormat.HLS)): MainActivity {
        // Id a1 with an added time of 0; toLine gives the text stored under playlists_v1.
        val line = PlaylistAccount("a1", "Salon", source, AccountOrigin.DEVICE, 0L).toLine()
        runBlocking {
            app.container.preferences.edit {
                it[stringPreferencesKey("playlists_v1")] = line
                it[stringPreferencesKey("active_playlist")] = "a1"
            }
        }
        return launch()
    }

    private fun launch(): MainActivity {
        forgetSharedViewModelFactory()
        started = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Every launch waits for the grid header with its count of four titles.
        waitFor("the grid") { "Tout · 4 titres" in texts() }
        return activity
    }

    /** The next start: this process's work ends, a new container and activity start. */
    private fun restart() {
        started!!.pause().stop().destroy()
        // Joining the cancelled job ends every coroutine of the first start before onCreate runs
        // again, so none still writes state the second start reads.
        runBlocking { app.container.scope.coroutineContext.job.cancelAndJoin() }
        app.onCreate()
        launch()
    }

    /** Runs the main looper, 100 ms of its clock at a time, until [done] or 30 s; fails if not done. */
    private fun waitFor(what: String, done: () -> Boolean) {
        // The 30 s deadline is real time; the looper clock moves 100 ms per pass and so runs ahead
        // of it.
        val deadline = System.nanoTime() + 30_000_000_000L
        while (!done() && System.nanoTime() < deadline) {
            // idleFor moves the looper clock, so delayed posts run too; a plain idle would run
            // only what is already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The short real sleep gives threads off the main looper, such as network calls, time
            // to progress.
            Thread.sleep(5)
        }
        assertTrue("$what; on screen: ${texts()}", done())
    }

    private fun texts() = screenTexts(activity.window.decorView)

    private fun nodes(root: View = activity.window.decorView): List<SemanticsNode> {
        val found = ArrayList<SemanticsNode>()
        // Merging lets a clickable card's node carry the texts of its children.
        if (root is ViewRootForTest) found.addAll(root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true))
        // The walk goes down every child view, so Compose roots nested anywhere under the given
        // view are found.
        if (root is ViewGroup) for (i in 0 until root.childCount) found.addAll(nodes(root.getChildAt(i)))
        return found
    }

    /**
     * A match is an exact text entry or an exact content description, never a substring.
     */
    private fun shows(node: SemanticsNode, text: String) =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true

    /** Runs [action] of the node that shows [text]. */
    private fun act(text: String, action: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>> = SemanticsActions.OnClick) {
        // The first match in tree order wins; first throws when no node shows the text with that
        // action.
        val node = nodes().first { shows(it, text) && it.config.getOrNull(action) != null }
        node.config[action].action!!.invoke()
        // Only work already due runs here, with the clock unmoved, so slower results need waitFor.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The card titles in the order the grid shows them. */
    private fun cards(names: Collection<String>) = texts().filter { it in names }

    @Test
    fun choosingACategoryShowsItsCardsAndCount() {
        start()
        act("Sports")
        waitFor("the category's cards") { "Sports · 2 titres" in texts() }
        assertEquals(listOf("Demo Sport", "Demo Sport 2"), cards(listOf("Demo News", "Demo Sport", "Demo Sport 2", "Demo Kids")))
    }

    @Test
    fun aSearchNarrowsTheGrid() {
        start()
        // The first node with a set-text action in tree order is taken as the search field.
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("demo s"))
        // The header quotes the query in guillemets and counts two titles.
        waitFor("the matching cards") { "« demo s » · 2 titres" in texts() }
        assertEquals(listOf("Demo Sport", "Demo Sport 2"), cards(listOf("Demo News", "Demo Sport", "Demo Sport 2", "Demo Kids")))
    }

    @Test
    fun theSortOrderChangesTheOrder() {
        start()
        act("Films")
        val films = listOf("The Long Chase", "Laugh Track", "Night Shift (2023)")
        // Newest added first, then by title once the order button is pressed.
        waitFor("the films, newest first") { cards(films) == listOf("Night Shift (2023)", "Laugh Track", "The Long Chase") }
        // The button is found by its current label; after the press it reads Titre (A-Z), which
        // the last assertion checks.
        act("Récents")
        waitFor("the films by title") { cards(films) == listOf("Laugh Track", "Night Shift (2023)", "The Long Chase") }
        assertTrue("Titre (A-Z)" in texts())
    }

    @Test
    fun aFavouriteIsKeptAndListedAfterARestart() {
        start()
        act("Demo Kids", SemanticsActions.OnLongClick)
        // The restart waits until the view model holds the id, so the change is not cut off.
        waitFor("the favourite is stored") { vm.favoriteIds.value.isNotEmpty() }
        restart()
        act("Favori")
        waitFor("the favourites") { "Favori · 1 titre" in texts() }
        assertEquals(listOf("Demo Kids"), cards(listOf("Demo News", "Demo Sport", "Demo Sport 2", "Demo Kids")))
    }

    @Test
    fun theLastLiveChannelIsSelectedAgainAfterARestart() {
        start()
        act("Demo Sport 2")
        waitFor("the player") { vm.player.currentItem()?.name == "Demo Sport 2" }
        vm.player.stop()
        // The restart waits for lastChannel, so the value exists before the first start's work is
        // cancelled.
        waitFor("the last channel is stored") { vm.lastChannel.value != null }
        restart()
        waitFor("the channel has the focus") {
            // The focused node must have the channel name among its own or its children's texts.
            nodes().any { it.config.getOrNull(SemanticsProperties.Focused) == true && "Demo Sport 2" in screenTextsOf(it) }
        }
    }

    @Test
    fun aPosterRequestReachesTheStandInWithTheItemsUserAgent() {
        start()
        // Each entry of server.requests() starts with the path and a space, followed by the
        // User-Agent sent.
        waitFor("the news logo is asked for") { server.requests().any { it.startsWith("/images/news.png ") } }
        // The channel has no User-Agent of its own: the app's goes with it.
        assertEquals("/images/news.png " + UserAgent.USER_AGENT, server.requests().first { it.startsWith("/images/news.png ") })
    }

    @Test
    fun aLiveCardOpensThePlayerAndBackReturnsToTheGrid() {
        start()
        act("Demo News")
        waitFor("the player screen") { "1 · Demo News" in texts() }
        activity.onBackPressedDispatcher.onBackPressed()
        // Both conditions are needed: the player's title gone and the grid header back.
        waitFor("the grid again") { "1 · Demo News" !in texts() && "Tout · 4 titres" in texts() }
    }

    @Test
    fun aMovieCardOpensItsDetailsWhosePlayOpensThePlayer() {
        start()
        act("Films")
        // The movie card shows only after the Films category is chosen.
        act("The Long Chase")
        waitFor("the details") { "A courier crosses three borders in one night." in texts() }
        act("Lire")
        waitFor("the player") { vm.player.currentItem()?.name == "The Long Chase" }
    }

    @Test
    fun aMoviePlayedPartWayShowsInTheRow() {
        start()
        vm.setPlayerEngine(PlayerEngine.VLC)
        // The engine is set through the view model; the test goes on only once the player reads it
        // back.
        waitFor("the setting is read") { vm.player.engine == PlayerEngine.VLC }
        vm.player.running = true
        vm.player.ticker().start()
        act("Films")
        act("Laugh Track")
        act("Lire")
        // At least 2 000 ms must have played, going by the position the player reports.
        waitFor("part of it plays") { (vm.player.position()?.positionMs ?: 0L) >= 2_000 }
        vm.player.ticker().stop()
        // Back from the player, then from the details: the grid shows the movie in its row too.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the details") { "Reprendre" in texts() }
        activity.onBackPressedDispatcher.onBackPressed()
        // Two Laugh Track texts, one card in the row and one in the grid, with the details screen
        // gone.
        waitFor("the row") { "Reprendre" !in texts() && texts().count { it == "Laugh Track" } == 2 }
        // The row's card (the first) plays the movie again (DispatchLambda's default case).
        act("Laugh Track")
        waitFor("the movie resumes") { vm.player.currentItem()?.name == "Laugh Track" }
    }

    @Test
    fun anM3uListsSeriesIsOneCard() {
        // The M3U address carries a user and password in its query string.
        start(M3uSource(server.baseUrl() + "/get.php?username=demo&password=secret&type=m3u_plus&output=ts"))
        act("Séries")
        waitFor("the series") { "Tout · 1 série" in texts() }
        // Only one text starts with Harbor Lights, so the episodes are not separate cards.
        assertEquals(listOf("Harbor Lights"), texts().filter { it.startsWith("Harbor Lights") })
    }

    @Test
    fun anM3uSeriesListsItsSeasonsAndEpisodesAndAnEpisodePlays() {
        start(M3uSource(server.baseUrl() + "/get.php?username=demo&password=secret&type=m3u_plus&output=ts"))
        act("Séries")
        act("Harbor Lights")
        waitFor("the first season") { "Harbor Lights S01E02 - Low Tide" in texts() && "Saison 2" in texts() }
        act("Saison 2")
        waitFor("the second season") { "Harbor Lights S02E02 - Storm" in texts() }
        act("Harbor Lights S02E02 - Storm")
        // The check is on the URL the player got, which ends in the series path with the M3U's
        // user and password.
        waitFor("the episode plays") { vm.player.currentItem()?.url?.endsWith("/series/demo/secret/4005.mkv") == true }
    }

    @Test
    fun anM3uListWithoutCredentialsShowsItsNamelessChannel() {
        start(M3uSource(server.baseUrl() + "/playlist.m3u"))
        // Channel 1004 has neither a title nor a tvg-name, and no account to ask: its stream id names it.
        assertEquals(listOf("Demo News", "Demo Sport", "Demo Sport 2", "1004"), cards(listOf("Demo News", "Demo Sport", "Demo Sport 2", "1004")))
    }

    @Test
    fun theSettingsOpenFromTheBrowseScreen() {
        start()
        // Retour on the grid opens the playlists section, where the stored playlist's name shows.
        act("Retour")
        waitFor("the playlists section") { "Salon" in texts() && "Tout · 4 titres" !in texts() }
        act("Salon")
        waitFor("the grid again") { "Tout · 4 titres" in texts() }
    }

    /** Starts the app with no playlist stored: its first screen is the playlists section. */
    private fun startWithoutPlaylist() {
        forgetSharedViewModelFactory()
        started = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Nothing was written to the preferences, so the first screen has the add buttons and no
        // grid.
        waitFor("the first screen") { "Ajouter un serveur Xtream" in texts() }
    }

    /** Signs in to the stand-in as [name] through the add form, which the first tap opens; waits for the grid. */
    private fun signIn(name: String) {
        act("Ajouter un serveur Xtream")
        // settled, not waitFor, so the form must still be open a second later.
        settled("the add form") { "Enregistrer" in texts() }
        val fields = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        // The text fields in tree order are filled as name, server address, user and password;
        // fewer than four throws.
        listOf(name, server.baseUrl(), "demo", "secret").forEachIndexed { i, value -> fields[i].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value)) }
        act("Enregistrer")
        waitFor("the grid") { "Tout · 4 titres" in texts() }
    }

    /** Waits for [done], then lets the app run one more second: it must still hold. */
    private fun settled(what: String, done: () -> Boolean) {
        waitFor(what, done)
        // One second of looper clock runs, giving delayed work that could close or replace the
        // screen its chance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue("$what; on screen: ${texts()}", done())
    }

    @Test
    fun oneTapOrLongPressInTheSettingsOpenedFromTheBrowseScreenOpensTheForm() {
        startWithoutPlaylist()
        signIn("Salon")
        act("Retour")
        waitFor("the playlists section") { "Salon" in texts() && "Tout · 4 titres" !in texts() }
        // A second sign-in from the playlists section adds Chambre beside Salon.
        signIn("Chambre")
        act("Retour")
        waitFor("the playlists section") { "Chambre" in texts() && "Tout · 4 titres" !in texts() }
        // A long press on the first playlist must open its edit form and keep it open.
        act("Salon", SemanticsActions.OnLongClick)
        settled("the edit form") { "Modifier la playlist" in texts() }
    }

    @Test
    fun theLicencesTabsM3uButtonOpensTheM3uFormInOneTap() {
        startWithoutPlaylist()
        act("Licences")
        waitFor("the licences' hint") { texts().any { it.startsWith("Une playlist M3U se charge") } }
        act("Ajouter une playlist M3U")
        // A save button without a user name field tells the M3U form from the Xtream one.
        settled("the M3U form") { "Enregistrer" in texts() && "Nom d'utilisateur" !in texts() }
    }

    @Test
    fun anXtreamAddFormAfterASignInStartsEmpty() {
        startWithoutPlaylist()
        signIn("Démo")
        act("Retour")
        waitFor("the playlists section") { "Démo" in texts() && "Tout · 4 titres" !in texts() }
        act("Ajouter un serveur Xtream")
        settled("the add form") { "Nom d'utilisateur" in texts() }
        val fields = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        // The first field holds the name and is skipped; the next three must be empty strings, not
        // the earlier sign-in's values.
        assertEquals(listOf("", "", ""), fields.drop(1).take(3).map { it.config.getOrNull(SemanticsProperties.EditableText)?.text })
    }

    @Test
    fun deletingTheOnlyPlaylistShowsThePlaylistsSectionWithoutAGrid() {
        start()
        act("Retour")
        waitFor("the playlists section") { "Salon" in texts() && "Tout · 4 titres" !in texts() }
        act("Salon", SemanticsActions.OnLongClick)
        act("Supprimer")
        // The dialog has its own window, so its nodes are searched from that window's decor view.
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        nodes(dialog).first { shows(it, "Supprimer") && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settled("no playlist and no grid") {
            // The view model's profiles must be empty, with the add button shown and neither the
            // playlist nor the grid.
            vm.profiles.value.isEmpty() && "Ajouter un serveur Xtream" in texts() && "Salon" !in texts() && "Tout · 4 titres" !in texts()
        }
    }

    @Test
    fun theListButtonOpensThePanelWhereARowPlaysItsItem() {
        start()
        vm.setPlayerEngine(PlayerEngine.VLC)
        waitFor("the setting is read") { vm.player.engine == PlayerEngine.VLC }
        act("Demo News")
        waitFor("the player") { "1 · Demo News" in texts() }
        // A tap on the video shows the controls, whose list button opens the panel.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 300f, 300f, 0))
        }
        waitFor("the controls") { "Liste" in texts() }
        act("Liste")
        waitFor("the panel") { "3 · Demo Sport 2" in texts() }
        act("3 · Demo Sport 2")
        // Demo Kids' row 4 gone means the panel has closed.
        waitFor("the row's item plays, the panel closed") { vm.player.currentItem()?.name == "Demo Sport 2" && "4 · Demo Kids" !in texts() }
    }

    @Test
    fun withTouchModeLeftOkOnALiveCardThenUpZapsToTheNextChannel() {
        start()
        vm.setPlayerEngine(PlayerEngine.VLC)
        waitFor("the setting is read") { vm.player.engine == PlayerEngine.VLC }
        // A remote's key press leaves touch mode; the card has the focus, as the arrows bring it there.
        val decor = activity.window.decorView
        // getViewRootImpl and ensureTouchMode are not public API, so reflection reaches them;
        // false leaves touch mode.
        val viewRoot = View::class.java.getDeclaredMethod("getViewRootImpl").invoke(decor)
        viewRoot.javaClass.getDeclaredMethod("ensureTouchMode", Boolean::class.javaPrimitiveType).apply { isAccessible = true }
            .invoke(viewRoot, false)
        activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).requestFocus()
        act("Demo News", SemanticsActions.RequestFocus)
        // Player API calls so far; the count must not grow while the player is shown.
        val apiCalls = server.requests().count { it.startsWith("/player_api.php ") }

        press(KeyEvent.KEYCODE_DPAD_CENTER)
        waitFor("the player") { "1 · Demo News" in texts() }
        press(KeyEvent.KEYCODE_DPAD_UP)
        waitFor("the next channel") { vm.player.currentItem()?.name == "Demo Sport" }
        // OK shows the player's controls; the grid's refresh under it is not pressed.
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        waitFor("the controls") { "Pause" in texts() }
        // No new player_api.php call means the OK reached the controls, not the grid's refresh
        // under them.
        assertEquals(apiCalls, server.requests().count { it.startsWith("/player_api.php ") })
        // Back closes the controls, then the player; the chosen card has the focus again.
        press(KeyEvent.KEYCODE_BACK)
        press(KeyEvent.KEYCODE_BACK)
        waitFor("the chosen card has the focus") {
            vm.player.currentItem() == null &&
                nodes().any { it.config.getOrNull(SemanticsProperties.Focused) == true && "Demo News" in screenTextsOf(it) }
        }
    }

    /** A key pressed and let go, through the activity as a remote's. */
    private fun press(code: Int) {
        val time = SystemClock.uptimeMillis()
        // Down and up share one time and a repeat count of 0.
        activity.dispatchKeyEvent(KeyEvent(time, time, KeyEvent.ACTION_DOWN, code, 0))
        activity.dispatchKeyEvent(KeyEvent(time, time, KeyEvent.ACTION_UP, code, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts of [node] and its children. */
    private fun screenTextsOf(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap { screenTextsOf(it) }
}
