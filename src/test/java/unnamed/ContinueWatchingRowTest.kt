/*
 * Renders a ContinueWatchingRow with one movie and one episode under the French strings and theme
 * dimensions. It then checks the time-left labels and the episode's series label, and that
 * clicking a card passes exactly that entry to the callback.
 */
package unnamed

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A continue-watching row shows each entry's card, title and time left; a card resumes its entry. */
@RunWith(RobolectricTestRunner::class)
class ContinueWatchingRowTest {
    private val compose = createComposeRule()

    /**
     * The activity must be declared before the compose rule launches it, so DeclareComposeActivity
     * is the outer rule.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(DeclareComposeActivity()).around(compose)

    @Test
    fun theRowShowsTheTimeLeftAndACardResumesItsEntry() {
        // Of 120_000 ms, 20_000 are watched, which leaves 100 s; the row must show this as 1:40.
        val movie = PlaybackRequest("m|2001", ContentType.MOVIE, "The Long Chase", "http://h/2001.mp4", null, "Action",
            20_000, 120_000, 2, null)
        // 1_200_000 minus 60_000 leaves 1_140_000 ms, which is shown as 19:00.
        val episode = PlaybackRequest("e|3001|1|2", ContentType.SERIES, "Episode 4002", "http://h/4002.mkv", null, "Drama",
            60_000, 1_200_000, 1, SeriesRef("s|3001", "Harbour", "3001", 1, 2, null, "Drama"))
        val chosen = ArrayList<PlaybackRequest>()
        compose.setContent {
            CompositionLocalProvider(LocalStrings.key provides FrenchStrings) {
                LocalDimens.ProvideTheme(Dimens.of(false)) {
                    ContinueWatchingRow(listOf(movie, episode), listOf(episode), { chosen.add(it) })
                }
            }
        }
        // A movie is labelled by its title, an episode by its series and code; each with the time left.
        compose.onNodeWithText("1:40").assertExists()
        compose.onNodeWithText("19:00").assertExists()
        // The label may appear on more than one node, so the first match is taken.
        compose.onAllNodesWithText("Harbour · S01E02")[0].assertExists()
        compose.onAllNodesWithText("The Long Chase")[0].performClick()
        // A list holding only the movie shows that the click fired the callback once, with that
        // card's entry.
        assertEquals(listOf(movie), chosen)
    }
}
