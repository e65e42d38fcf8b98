/*
 * Builds an AccountViewModel with no account, then writes a playlist account straight into the
 * app's preferences, so the view model picks it up and loads its catalogue from a local Xtream
 * server. With a wrong password the load fails. The test then shows the content with the French
 * strings and checks that going back hides the failure and moves the settings route to the
 * playlists section.
 */
package unnamed

import android.os.Looper.getMainLooper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import com.jallator.app.VodPlayApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app shell's state: the view model's uiState from the selected account's catalogue, the
 * browse content of a loaded playlist, and the error content of a failed load, against the stand-in
 * server (AppBarContent picks between them).
 */
@RunWith(RobolectricTestRunner::class)
class ShellStateTest {
    /**
     * One server for the whole class, started before its first test and stopped after its last.
     */
    companion object {
        @get:ClassRule @JvmStatic
        val server = StandInServer()
    }

    private val compose = createComposeRule()

    /**
     * DeclareComposeActivity is the outer rule, so it is applied before the compose rule starts
     * its activity.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(DeclareComposeActivity()).around(compose)

    private val app: VodPlayApp = ApplicationProvider.getApplicationContext()

    /** Idles the main looper until [done] holds, for at most 20 s. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun viewModelWithAccount(password: String): AccountViewModel {
        val vm = ViewModelProvider(ViewModelStore(), ViewModelProvider.AndroidViewModelFactory(app))[AccountViewModel::class.java]
        shadowOf(getMainLooper()).idle()
        // The view model has no state until an account is selected.
        assertNull(vm.uiState.value)
        // The account's id "a1" is the value active_playlist names below, which makes it the
        // selected account.
        val line = PlaylistAccount("a1", "Salon", XtreamCredentials(server.baseUrl(), "demo", password, StreamFormat.HLS), AccountOrigin.DEVICE, 0L).toLine()
        runBlocking {
            app.container.preferences.edit {
                it[stringPreferencesKey("playlists_v1")] = line
                it[stringPreferencesKey("active_playlist")] = "a1"
            }
        }
        return vm
    }

    /** The texts and sizes AppContent provides. */
    private fun show(content: @Composable () -> Unit) = compose.setContent {
        CompositionLocalProvider(LocalStrings.key provides AppLanguage.FR.strings) {
            LocalDimens.ProvideTheme(Dimens.of(false), content)
        }
    }

    @Test
    fun aFailedLoadIsShownUntilTheUserGoesBack() {
        val vm = viewModelWithAccount("wrong")
        // With the wrong password the load ends in a FailedState that is shown.
        waitFor { (vm.uiState.value as? FailedState)?.visible == true }
        val route = AppRoute()
        // The route starts on another section, so that the move to PLAYLISTS on going back can be
        // seen.
        route.setSection(SettingsSection.LANGUAGE)
        show { content(vm, route) }
        compose.onNodeWithText("Salon").assertExists()
        // Clicking "Retour" must both hide the failure and reset the section.
        compose.onNodeWithText("Retour").performClick()
        waitFor { (vm.uiState.value as? FailedState)?.visible == false }
        assertEquals(SettingsSection.PLAYLISTS, route.getSection())
    }
}
