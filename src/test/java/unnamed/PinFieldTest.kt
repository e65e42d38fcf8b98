/*
 * Puts PinField in the theme, bound to a mutable state so that each accepted change recomposes
 * with the new value. The test then types through the test tag and checks what the state and
 * onSubmit received.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The PIN field takes digits only, four at most, and hands its value to Done. */
@RunWith(RobolectricTestRunner::class)
class PinFieldTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(DeclareComposeActivity()).around(compose)

    @Test
    fun takesFourDigitsAndSubmitsThem() {
        // The field is controlled: it shows entered.value, and only its change callback updates
        // it.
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
        // A letter is refused, so the value stays 12.
        field.performTextInput("x")
        assertEquals("12", entered.value)
        field.performTextInput("34")
        // A fifth digit is dropped, so the value stays 1234.
        field.performTextInput("5")
        assertEquals("1234", entered.value)
        // The IME action hands the current value to onSubmit.
        field.performImeAction()
        assertEquals("1234", submitted)
    }
}
