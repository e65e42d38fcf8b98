package unnamed

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import com.jallator.app.VodPlayApp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.FixMethodOrder
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import stubs.XtreamServer
import java.nio.file.Paths

/**
 * Movie and series details through the app as it starts, with an Xtream playlist on the stand-in
 * server selected: a movie's details, a series' seasons and episodes, and the cached details once
 * the server is gone.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the last test stops the server
class DetailsScreenTest {
    companion object {
        /** The stand-in server, one for the class: the app keeps the playlist's address from test to test. */
        @get:ClassRule @JvmStatic
        val server = ServerRule()
    }

    class ServerRule : ExternalResource() {
        var running: XtreamServer? = null

        public override fun before() {
            running = XtreamServer.start(0, Paths.get("stubs/data"))
        }

        public override fun after() {
            running?.stop()
            running = null
        }
    }

    private val app: VodPlayApp = ApplicationProvider.getApplicationContext()

    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(DeclareComposeActivity()).around(compose)

    private lateinit var viewModel: AccountViewModel

    /** The app's root with the playlist on the stand-in server selected, as the app starts with it. */
    @Before
    fun start() {
        val account = PlaylistAccount("a1", "Salon", credentials(), AccountOrigin.DEVICE, 0L)
        runBlocking {
            app.container.preferences.edit {
                it[stringPreferencesKey("playlists_v1")] = account.toLine()
                it[stringPreferencesKey("active_playlist")] = "a1"
            }
        }
        viewModel = ViewModelProvider(ViewModelStore(), ViewModelProvider.AndroidViewModelFactory(app))[AccountViewModel::class.java]
        compose.setContent { AppRoot(viewModel, false) }
    }

    private fun credentials() = XtreamCredentials(server.running!!.baseUrl(), "demo", "secret", StreamFormat.HLS)

    /** Opens the details of the catalogue entry named [name], as a card of the browse grid does. */
    private fun open(name: String): StreamItem {
        val item = runBlocking {
            XtreamRepository(OkHttpClient(), 1).loadCatalog(credentials(), { _, _ -> }) {}.items.map { it as StreamItem }.first { it.name == name }
        }
        compose.waitUntil(20_000) { viewModel.catalogContent.value != null }
        compose.runOnUiThread { viewModel.showDetails(item) }
        return item
    }

    private fun waitFor(text: String) = compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun absent(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()

    @Test
    fun aMovieShowsItsPlotYearAndQuality() {
        open("The Long Chase")
        waitFor("A courier crosses three borders in one night.")
        compose.onNodeWithText("2021").assertExists()
        compose.onNodeWithText("FHD").assertExists()
    }

    @Test
    fun aSeriesShowsItsSeasonsAndTheEpisodesOfTheChosenOne() {
        open("Harbor Lights")
        // With nothing watched the first episode has the focus, so its season is chosen.
        waitFor("Arrival")
        assertTrue(absent("Return"))
        compose.onNodeWithText(AppLanguage.FR.strings.E2(2)).performClick()
        waitFor("Return")
        compose.onNodeWithText("Storm").assertExists()
        assertTrue(absent("Arrival"))
    }

    @Test
    fun withTheServerStoppedTheCachedDetailsShow() {
        val movie = open("Laugh Track")
        waitFor("A sitcom crew gets stuck in its own studio.")
        compose.runOnUiThread { viewModel.showDetails(null) }
        compose.waitUntil(20_000) { absent("A sitcom crew gets stuck in its own studio.") }
        server.after()
        compose.runOnUiThread { viewModel.showDetails(movie) }
        waitFor("A sitcom crew gets stuck in its own studio.")
    }
}
