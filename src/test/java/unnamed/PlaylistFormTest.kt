package unnamed

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.jallator.app.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import androidx.lifecycle.ViewModelProvider
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The playlist form from the app's start: an add button of the first screen opens it, typed
 * in and saved as a new user would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h1280dp")
class PlaylistFormTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The activity's view model factory is a process-wide singleton holding the first test's app
     * (and so its settings): each test starts the app with its own, and leaves none behind.
     */
    private val ownApp = object : ExternalResource() {
        private fun forget() {
            val instance = ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            instance.isAccessible = true
            instance.set(null, null)
        }

        override fun before() = forget()

        override fun after() = forget()
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ownApp).around(compose)

    private val vm get() = compose.activity.viewModel

    /** Lets the app run (idle, then a short pause) until [condition] holds; fails after 20 s. */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            compose.waitForIdle()
            if (condition()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }

    private fun waitFor(text: String) = await { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }


    /** Types [values] into the form's fields in order (name first), replacing what they held. */
    private fun fill(vararg values: String) {
        val fields = compose.onAllNodes(hasSetTextAction())
        values.forEachIndexed { i, value ->
            fields[i].performTextClearance()
            fields[i].performTextInput(value)
        }
    }

    private fun save() = compose.onNodeWithText("Enregistrer").performClick()

    @Test
    fun anM3uPlaylistIsCheckedThenSavedAndSelected() {
        waitFor("Ajouter une playlist M3U")
        compose.onNodeWithText("Ajouter une playlist M3U").performClick()
        fill("Ma liste", "pas une adresse")
        save()
        waitFor("adresse invalide")

        fill("Ma liste", server.baseUrl() + "/get.php?username=demo&password=secret")
        save()
        await { vm.selectedProfile.value != null }
        val saved = vm.profiles.value.single()
        assertEquals("Ma liste", saved.name)
        assertEquals(M3uSource(server.baseUrl() + "/get.php?username=demo&password=secret"), saved.source)
        assertEquals(saved.id, vm.selectedProfile.value!!.id)
    }

    @Test
    fun anXtreamSignInShowsTheRejectionThenSavesTheAccountWithItsInfo() {
        waitFor("Ajouter un serveur Xtream")
        compose.onNodeWithText("Ajouter un serveur Xtream").performClick()
        fill("Démo", server.baseUrl() + "/", "demo", "wrong")
        save()
        waitFor("mot de passe incorrect")

        fill("Démo", server.baseUrl() + "/", "demo", "secret")
        save()
        await { vm.profiles.value.isNotEmpty() }
        val saved = vm.profiles.value.single()
        assertEquals(XtreamCredentials(server.baseUrl(), "demo", "secret", StreamFormat.HLS), saved.source)
        assertTrue(saved.info.toString(), saved.info?.status != null)
    }
}
