package unnamed

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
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
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner

/** The playlists section with no playlist (J6): the add buttons show in French and ask the form for the kind clicked. */
@RunWith(RobolectricTestRunner::class)
class PlaylistsSectionTest {
    private val compose = createComposeRule()

    /** The compose rule starts a bare ComponentActivity, which the app's manifest does not declare. */
    private val declareActivity = object : TestWatcher() {
        override fun starting(description: Description) {
            val app: VodPlayApp = ApplicationProvider.getApplicationContext()
            val component = ComponentName(app, ComponentActivity::class.java)
            val packages = shadowOf(app.packageManager)
            packages.addActivityIfNotPresent(component)
            packages.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(declareActivity).around(compose)

    @Test
    fun emptyListShowsTheAddButtons() {
        val app: VodPlayApp = ApplicationProvider.getApplicationContext()
        val vm = ViewModelProvider(ViewModelStore(), ViewModelProvider.AndroidViewModelFactory.getInstance(app))[AccountViewModel::class.java]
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
