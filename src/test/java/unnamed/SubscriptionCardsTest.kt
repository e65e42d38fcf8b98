/*
 * Renders two cards on the Compose test rule with the English strings, checks their texts, then
 * checks their callbacks. The activation screen counts its check callbacks. The confirmation runs
 * on a manual clock, so the test decides when its delayed hand-back fires.
 */
package unnamed

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * ComposeUtils2's cards on the real Compose API: the activation screen (DetailScreen with
 * ComposeTextBlock's body, the plan tiles and the device's identity) and the plan confirmation
 * (DateCard), which hands back after its bar has filled.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionCardsTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(DeclareComposeActivity()).around(compose)

    @Test
    fun activationScreenShowsPlansAndIdentityAndChecks() {
        var checks = 0
        compose.setContent {
            LocalDimens.ProvideTheme(Dimens.of(true)) {
                CompositionLocalProvider(LocalStrings.key provides EnglishStrings) {
                    ComposeUtils2.DetailScreen(ActivationReason.TRIAL_ENDED, DeviceInfo("00:1A:79:00:00:01", "4821"),
                        ActivationCheck.IDLE, { checks++ }, currentComposer, 0)
                }
            }
        }
        compose.onNodeWithText("Your free trial has ended").assertIsDisplayed()
        compose.onNodeWithText("1 YEAR").assertIsDisplayed()
        compose.onNodeWithText("LIFETIME").assertIsDisplayed()
        compose.onNodeWithText("€15").assertIsDisplayed()
        compose.onNodeWithText("00:1A:79:00:00:01").assertIsDisplayed()
        compose.onNodeWithText("4821").assertIsDisplayed()
        // One click must call the check callback exactly once. waitForIdle lets the click's work
        // finish before the count is read.
        compose.onNodeWithText("Check activation").performClick()
        compose.waitForIdle()
        assertEquals(1, checks)
    }

    @Test
    fun planConfirmationNamesThePlanAndHandsBack() {
        var done = 0
        // With auto-advance off, the clock moves only when the test advances it, so the card
        // cannot hand back before its texts are checked.
        compose.mainClock.autoAdvance = false
        compose.setContent {
            LocalDimens.ProvideTheme(Dimens.of(false)) {
                CompositionLocalProvider(LocalStrings.key provides EnglishStrings) {
                    ComposeUtils2.DateCard(SessionMode.TRIAL, null, { done++ }, currentComposer, 0)
                }
            }
        }
        // One frame composes the card, far short of the delay.
        compose.mainClock.advanceTimeByFrame()
        compose.onNodeWithText("Thank you!").assertIsDisplayed()
        compose.onNodeWithText("Your Free trial plan is active, with no end date.").assertIsDisplayed()
        compose.onNodeWithText("Returning to the app…").assertIsDisplayed()
        assertEquals(0, done)
        // Going 100 ms past DelayedCallbackEffect.DELAY_MS must run the hand-back exactly once.
        compose.mainClock.advanceTimeBy(DelayedCallbackEffect.DELAY_MS + 100)
        assertEquals(1, done)
    }
}
