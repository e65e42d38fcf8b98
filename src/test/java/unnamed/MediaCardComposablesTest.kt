/*
 * Renders the section-sheet buttons and the selectable list inside the theme, clicks each node by
 * its text, and checks the counters that the click lambdas update. A second test checks the poster
 * initials drawn from titles.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings' widgets: a disabled button ignores clicks, a segmented list reports the index clicked; poster initials. */
@RunWith(RobolectricTestRunner::class)
class MediaCardComposablesTest {
    /**
     * Not annotated itself: it runs only as the inner rule of the chain below.
     */
    private val compose = createComposeRule()

    /**
     * The outer rule is applied before the compose rule starts and is torn down after it ends.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(DeclareComposeActivity()).around(compose)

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
                    // Differs from the On call only in the two flags after the nulls, both false
                    // here; its click must not reach the lambda.
                    MediaCardComposables.renderSectionSheet("Off", { disabledClicks++ }, null, null, null, false, false, null, true, currentComposer, 0, 28)
                    // Index 0 starts selected; the lambda records the index clicked, so clicking
                    // VLC gives 1.
                    MediaCardComposables.renderSelectableList(listOf("ExoPlayer", "VLC"), 0, { index: Int -> chosen = index }, null, null, currentComposer, 0, 24)
                }
            }
        }
        compose.onNodeWithText("On").performClick()
        compose.onNodeWithText("Off").performClick()
        compose.onNodeWithText("VLC").performClick()
        // Lets the click handlers run before the counters are read.
        compose.waitForIdle()
        assertEquals(1, enabledClicks)
        assertEquals(0, disabledClicks)
        assertEquals(1, chosen)
    }

    @Test
    fun initialsOfATitle() {
        // One word gives its first two letters, uppercased: news → NE.
        assertEquals("NE", MediaCardComposables.initials("news"))
        // Several words give the first letters of the first two words: Big News → BN.
        assertEquals("BN", MediaCardComposables.initials("Big News HD"))
        // With no letters or digits, the fallback is TV.
        assertEquals("TV", MediaCardComposables.initials("-- | --"))
        // The bracketed tag is skipped and a digit counts as a word: France 2 → F2.
        assertEquals("F2", MediaCardComposables.initials("(HD) France 2: Replay"))
    }
}
