package unnamed

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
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

/** The PIN field (J23) takes digits only, four at most, and hands its value to Done. */
@RunWith(RobolectricTestRunner::class)
class PinFieldTest {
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
    fun takesFourDigitsAndSubmitsThem() {
        val entered = mutableStateOf("")
        var submitted: String? = null
        compose.setContent {
            LocalDimens.ProvideTheme(Dimens.of(true)) {
                PinField(entered.value, { entered.value = it }, Modifier.testTag("pin"), onSubmit = { submitted = it })
            }
        }
        val field = compose.onNodeWithTag("pin")
        field.performTextInput("12")
        assertEquals("12", entered.value)
        field.performTextInput("x")
        assertEquals("12", entered.value)
        field.performTextInput("34")
        field.performTextInput("5")
        assertEquals("1234", entered.value)
        field.performImeAction()
        assertEquals("1234", submitted)
    }
}
