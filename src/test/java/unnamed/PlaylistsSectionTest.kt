/*
 * Renders parts of the playlists settings under French strings and the theme, wired to a
 * SectionStateHolder over a fresh AccountViewModel, then clicks through them. It checks the
 * holder's state and the view model's lists. The first test shows PlaylistList with no profile.
 * The second saves two M3U accounts through the repository, opens the form on the selected one,
 * and deletes it through the confirmation dialog.
 */
package unnamed

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.jallator.app.VodPlayApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The playlists section with no playlist: the add buttons show in French and ask the form for
 * the kind clicked; the form's delete, confirmed, removes the playlist being edited.
 */
@RunWith(RobolectricTestRunner::class)
class PlaylistsSectionTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(DeclareComposeActivity()).around(compose)

    @Test
    fun emptyListShowsTheAddButtons() {
        val app: VodPlayApp = ApplicationProvider.getApplicationContext()
        // A new ViewModelStore and a factory on this app give the test a view model of its own.
        val vm = ViewModelProvider(ViewModelStore(), ViewModelProvider.AndroidViewModelFactory(app))[AccountViewModel::class.java]
        val actions = SectionStateHolder(vm)
        compose.setContent {
            // French strings are provided so that the lookups below find the French labels.
            CompositionLocalProvider(LocalStrings.key provides FrenchStrings) {
                LocalDimens.ProvideTheme(Dimens.of(false)) {
                    // Given the empty profile list, the list shows only its add buttons.
                    PlaylistRows.PlaylistList(vm.profiles.value, null, 0L, actions, false)
                }
            }
        }
        compose.onNodeWithText("Ajouter une playlist M3U").assertIsDisplayed()
        compose.onNodeWithText("Ajouter un serveur Xtream").performClick()
        // Clicking an add button only records which kind the form should open for; no form is
        // composed here.
        assertEquals(SectionStateHolder.PlaylistKind.XTREAM, actions.adding.value)
    }

    @Test
    fun theFormsConfirmedDeleteRemovesThePlaylistAndItsSelection() {
        val app: VodPlayApp = ApplicationProvider.getApplicationContext()
        val vm = ViewModelProvider(ViewModelStore(), ViewModelProvider.AndroidViewModelFactory(app))[AccountViewModel::class.java]
        runBlocking {
            // Saved in this order; the test expects the last one saved, Seconde, to become
            // selected.
            vm.repository.saveAccount("Première", M3uSource("http://127.0.0.1:1/a.m3u"), null, null)
            vm.repository.saveAccount("Seconde", M3uSource("http://127.0.0.1:1/b.m3u"), null, null)
        }
        // Selection follows the saves asynchronously.
        await { vm.selectedProfile.value?.name == "Seconde" }
        val actions = SectionStateHolder(vm)
        // editPlaylist is called before setContent, so the form composes in edit mode for Seconde.
        actions.editPlaylist(vm.selectedProfile.value!!)
        compose.setContent {
            CompositionLocalProvider(LocalStrings.key provides FrenchStrings) {
                LocalDimens.ProvideTheme(Dimens.of(false)) { PlaylistForm.show(actions) }
            }
        }
        compose.onNodeWithText("Modifier la playlist").assertIsDisplayed()
        // This first Supprimer only opens the confirmation dialog.
        compose.onNodeWithText("Supprimer").performClick()
        compose.onNodeWithText("Supprimer la playlist ?").assertIsDisplayed()
        // Two nodes now read Supprimer; the test takes the last match as the dialog's confirm
        // button.
        compose.onAllNodesWithText("Supprimer").onLast().performClick()
        await { vm.profiles.value.size == 1 }
        assertEquals("Première", vm.profiles.value.single().name)
        // Selection moves off the deleted playlist.
        assertNotEquals("Seconde", vm.selectedProfile.value?.name)
        // Editing is cleared, which closes the form.
        assertEquals(null, actions.editing.value)
    }

    /** Lets the app's coroutines run until [condition] holds; fails after 10 s. */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // The condition is checked first, so one that already holds returns without idling.
        while (!condition()) {
            // The timeout is asserted before each idle, failing after 10 s.
            assertTrue("timed out", System.currentTimeMillis() < end)
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }
}
