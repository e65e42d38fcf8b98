/*
 * Starts MainActivity through Robolectric for each test and drives playback through the activity's
 * view model. It reads the screen by walking the window's views down to the Compose roots:
 * screenTexts serves the assertions, and click invokes a node's click action found by its text.
 * waitFor moves the main looper's clock in 100 ms steps so that delayed work in the players gets
 * to run. The tests cover ExoPlayer on a live channel, the error card's buttons, VLC seeks within
 * a movie, and the next-episode card.
 */
package unnamed

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.jallator.app.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The player screen from the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PlayerScreenTest {
    companion object {
        @get:ClassRule @JvmStatic
        val server = StandInServer()
    }

    /**
     * Kotlin runs init blocks and property initializers in the order written, so the factory is
     * forgotten before the activity below is built.
     */
    init { forgetSharedViewModelFactory() }

    /**
     * JUnit creates one instance per test, so each test gets its own freshly set-up activity.
     */
    private val started: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = started.get()
    private val vm = activity.viewModel

    @After
    fun close() {
        // The player is stopped before the activity is torn down, then the looper is idled so the
        // tasks this leaves pending still run.
        vm.player.stop()
        started.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper, 100 ms of its clock at a time, until [done] or 30 s; fails if not done. */
    private fun waitFor(what: String, done: () -> Boolean) {
        // The deadline is 30 s of wall time, while idleFor advances the looper's own clock 100 ms
        // per turn so that delayed messages fire.
        val deadline = System.nanoTime() + 30_000_000_000L
        while (!done() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
        // On failure, the message lists the texts on screen.
        assertTrue("$what; on screen: ${texts()}", done())
    }

    private fun texts() = screenTexts(activity.window.decorView)

    /** Clicks the node showing [text] through its click action. */
    private fun click(text: String, root: View = activity.window.decorView): Boolean {
        // Compose hosts implement ViewRootForTest; the merged semantics tree is searched for a
        // node that shows the text and has a click action.
        if (root is ViewRootForTest) {
            val node = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
                    node.config.getOrNull(SemanticsActions.OnClick) != null
            }
            // Invokes the OnClick action directly, with no touch event, and returns the Boolean it
            // yields.
            if (node != null) return node.config[SemanticsActions.OnClick].action!!.invoke()
        }
        // Otherwise searches the children depth-first, and the first match wins.
        if (root is ViewGroup) for (i in 0 until root.childCount) if (click(text, root.getChildAt(i))) return true
        return false
    }

    /**
     * Plays the item as a one-item list starting at index 0.
     */
    private fun choose(item: StreamItem) = vm.requestPlayback(item, PlayFromList(vm.player, listOf(item), 0))

    @Test
    fun aChosenLiveChannelOpensThePlayerOnExoPlayerAndBackClosesIt() {
        // With the password secret the stream is served; the next test uses wrong to get a
        // refusal.
        val channel = liveItem(server, "secret")
        choose(channel)

        waitFor("the player screen shows the channel") { "1 · Demo News" in texts() }
        // No engine is set here, so the cast checks that the default is the ExoPlayer controller.
        val engine = vm.player.player as ExoPlaybackController
        assertEquals(channel, engine.currentSource)
        assertTrue(vm.playerState.value is PlayerState.Playing)

        // A live stream is stopped, not paused: the player stops loading it.
        vm.player.togglePause()
        // The status reads paused even though the Media3 player sits in STATE_IDLE.
        assertEquals(PausedState.INSTANCE, vm.player.status.value)
        assertEquals(androidx.media3.common.Player.STATE_IDLE, engine.playerReader.value!!.playbackState)

        // Goes through the dispatcher, just as a system back would.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("back closes the player") { "1 · Demo News" !in texts() }
        assertEquals(PlayerState.Idle, vm.playerState.value)
        // Closing releases the engine: both the view model's player and the controller's player
        // reader are null.
        assertNull(vm.player.player)
        assertNull(engine.playerReader.value)
    }

    @Test
    fun aRefusedStreamShowsTheErrorCardWhoseButtonsRetrySwitchAndOpenExternally() {
        val channel = liveItem(server, "wrong")
        choose(channel)
        // Waits for both buttons, since the card is complete only with the switch.
        waitFor("the error card") { "Réessayer" in texts() && "Changer de lecteur" in texts() }

        // Retry loads the stream again from its first attempt.
        assertTrue(click("Réessayer"))
        // Read right after the click, with no looper turn, the controller is already loading.
        assertEquals(LoadingState.INSTANCE, (vm.player.player as ExoPlaybackController).stateReader.value)
        waitFor("the error card again") { "Changer de lecteur" in texts() }

        // Switched, the same item plays on VLC, whose card has no switch button but opens the stream elsewhere.
        assertTrue(click("Changer de lecteur"))
        waitFor("VLC's error card") { "Ouvrir dans une autre application" in texts() }
        // The switch replaced the engine, so the view model's player is now the VLC one.
        assertTrue(vm.player.player is VlcMediaPlayerEngine)
        assertTrue("Changer de lecteur" !in texts())

        assertTrue(click("Ouvrir dans une autre application"))
        // Robolectric records started activities instead of launching them; nextStartedActivity
        // returns the recorded intent.
        val intent = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The intent carries the item's stream URL as its data.
        assertEquals(channel.url, intent.data.toString())

        // With no app that plays it, the card stays.
        shadowOf(activity.application).checkActivities(true)
        // The click still returns true, yet the card remains, because no activity resolves the
        // intent now.
        assertTrue(click("Ouvrir dans une autre application"))
        assertTrue("Ouvrir dans une autre application" in texts())
    }

    @Test
    fun withVlcChosenAMoviePlaysOnVlcAndSeeksStayWithinIt() {
        vm.setPlayerEngine(PlayerEngine.VLC)
        // The engine setting is saved and read back asynchronously.
        waitFor("the setting is read") { vm.player.engine == PlayerEngine.VLC }
        // The live URL for id 2001 with /live/ swapped for /movie/ gives the movie's path on the
        // server.
        val url = XtreamCredentials(server.baseUrl(), "demo", "secret", StreamFormat.HLS).buildLiveStreamUrl("2001")
            .replace("/live/", "/movie/")
        val movie = StreamItem(2001, "The Long Chase", url, null, "Action", null, null, null,
            ContentType.MOVIE, 0, null, null, null, null, "2001", null, 0)
        choose(movie)

        waitFor("the movie plays") { vm.player.status.value == PlayingState.INSTANCE && "The Long Chase" in texts() }
        assertTrue(vm.player.player is VlcMediaPlayerEngine)
        // The stand-in's movie lasts one 4 s segment: seeks are clamped to [0, 4000].
        vm.player.seekTo(-500)
        // position() is read straight after seekTo: -500 reads 0.
        assertEquals(0L, vm.player.position()!!.positionMs)
        vm.player.seekTo(75_000)
        // 75 000 reads 4 000, the movie's end.
        assertEquals(4_000L, vm.player.position()!!.positionMs)
    }

    @Test
    fun aFinishedEpisodeOffersTheNextOneWithItsCountdown() {
        vm.setPlayerEngine(PlayerEngine.VLC)
        waitFor("the setting is read") { vm.player.engine == PlayerEngine.VLC }
        val credentials = XtreamCredentials(server.baseUrl(), "demo", "secret", StreamFormat.HLS)
        // Two episodes of series 3001, whose URLs are the live form rewritten to /series/.
        val episodes = listOf("4001", "4002").map { id ->
            StreamItem(id.toInt(), "Episode $id", credentials.buildLiveStreamUrl(id).replace("/live/", "/series/"), null, "Drama",
                null, null, null, ContentType.SERIES, 0, "3001", null, null, null, null, null, 0)
        }
        // One SeriesRef per episode: season 1, episodes 1 and 2, which the card shows as S01E02.
        val refs = listOf(1, 2).map { SeriesRef("s|3001", "Harbour", "3001", 1, it, null, "Drama") }
        val ended = mutableListOf<StreamItem>()
        val report = vm.player.onFinished
        // Wraps onFinished to record each call while still calling the original, so the view model
        // still reacts to the end.
        vm.player.onFinished = { item -> ended += item; report(item) }
        vm.player.playList(episodes, refs, 0)

        // The stand-in's episode lasts 4 s; at its end the card offers the next one.
        waitFor("the next-up card") { "Épisode suivant dans 10 s" in texts() }
        assertEquals(EndedState.INSTANCE, vm.player.status.value)
        // The end is reported once, for the episode that ended.
        assertEquals(listOf(episodes[0]), ended)
        assertTrue("S01E02 · Episode 4002" in texts())
        // Lire maintenant starts the next episode without waiting for the countdown.
        assertTrue(click("Lire maintenant"))
        waitFor("the next episode plays") { vm.player.currentItem() == episodes[1] && vm.player.status.value == PlayingState.INSTANCE }
    }
}
