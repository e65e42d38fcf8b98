package unnamed

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.jallator.app.VodPlayApp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The playlists section with no playlist (J6): the add buttons show in French and ask the form for the kind clicked. */
@RunWith(RobolectricTestRunner::class)
class PlaylistsSectionTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(DeclareComposeActivity()).around(compose)

    @Test
    fun emptyListShowsTheAddButtons() {
        val app: VodPlayApp = ApplicationProvider.getApplicationContext()
        val vm = ViewModelProvider(ViewModelStore(), ViewModelProvider.AndroidViewModelFactory(app))[AccountViewModel::class.java]
        val actions = SectionStateHolder(vm)
        compose.setContent {
            CompositionLocalProvider(LocalStrings.key provides FrenchStrings) {
                LocalDimens.ProvideTheme(Dimens.of(false)) {
                    PlaylistRows.PlaylistList(vm.profiles.value, null, 0L, actions, false)
                }
            }
        }
        compose.onNodeWithText("Ajouter une playlist M3U").assertIsDisplayed()
        compose.onNodeWithText("Ajouter un serveur Xtream").performClick()
        assertEquals(SectionStateHolder.PlaylistKind.XTREAM, actions.adding.value)
    }
}
