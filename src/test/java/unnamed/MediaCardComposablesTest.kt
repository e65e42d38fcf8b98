package unnamed

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.jallator.app.VodPlayApp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings' widgets: a disabled button ignores clicks, a segmented list reports the index clicked; poster initials. */
@RunWith(RobolectricTestRunner::class)
class MediaCardComposablesTest {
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
    fun buttonsAndSegmentedListReportClicks() {
        var enabledClicks = 0
        var disabledClicks = 0
        var chosen = -1
        compose.setContent {
            LocalDimens.ProvideTheme(Dimens.of(true)) {
                Column {
                    // Defaults 28: no modifier, icon or tint.
                    MediaCardComposables.renderSectionSheet("On", { enabledClicks++ }, null, null, null, true, true, null, true, currentComposer, 0, 28)
                    MediaCardComposables.renderSectionSheet("Off", { disabledClicks++ }, null, null, null, false, false, null, true, currentComposer, 0, 28)
                    MediaCardComposables.renderSelectableList(listOf("ExoPlayer", "VLC"), 0, { index: Int -> chosen = index }, null, null, currentComposer, 0, 24)
                }
            }
        }
        compose.onNodeWithText("On").performClick()
        compose.onNodeWithText("Off").performClick()
        compose.onNodeWithText("VLC").performClick()
        compose.waitForIdle()
        assertEquals(1, enabledClicks)
        assertEquals(0, disabledClicks)
        assertEquals(1, chosen)
    }

    @Test
    fun initialsOfATitle() {
        assertEquals("NE", MediaCardComposables.initials("news"))
        assertEquals("BN", MediaCardComposables.initials("Big News HD"))
        assertEquals("TV", MediaCardComposables.initials("-- | --"))
        assertEquals("F2", MediaCardComposables.initials("(HD) France 2: Replay"))
    }
}
