/*
 * Fetches raw player-API answers from the test server and runs them through the VodUtils parsers.
 * Each parse starts from the matching catalogue item that XtreamRepository loads, and the tests
 * check the movie fields and the episodes of each season.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Movie details and series episodes read from the stand-in server's answers. */
@RunWith(RobolectricTestRunner::class)
class DetailsTest {
    companion object {
        @get:ClassRule @JvmStatic
        val server = StandInServer()
    }

    /**
     * This is a getter, so the base URL is read from the server on each use, after the class rule
     * has started it.
     */
    private val account get() = XtreamCredentials(server.baseUrl(), "demo", "secret", StreamFormat.HLS)

    private fun get(action: String): String = runBlocking {
        fetch(OkHttpClient(), account.buildPlayerApiUrl(action)) { it.string() } as String
    }

    private fun catalogItem(name: String) = runBlocking {
        // Each catalogue item is cast to StreamItem and the first with that name is taken; if no
        // name matches, first throws.
        XtreamRepository(OkHttpClient(), 1).loadCatalog(account, { _, _ -> }) {}.items.map { it as StreamItem }.first { it.name == name }
    }

    @Test
    fun movieDetailsComeFromTheInfoAnswer() {
        val info = VodUtils.parseVodInfo(get("get_vod_info&vod_id=2001"), catalogItem("The Long Chase"))
        assertEquals("A courier crosses three borders in one night.", info.plot)
        assertEquals(listOf("Action", "Thriller"), info.genres)
        // 6_300_000 ms is 105 minutes.
        assertEquals(6_300_000L, info.durationMs)
        assertEquals(2021, info.year)
        assertEquals("FHD", info.quality)
    }

    @Test
    fun episodesOfEachSeasonGetTheirStreamAndTitle() {
        val series = catalogItem("Harbor Lights")
        val answer = JSONObject(get("get_series_info&series_id=3001"))
        val seriesInfo = VodUtils.parseMovieInfo(answer.getJSONObject("info"), series)
        val episodes = ArrayList<Episode>()
        val bySeason = answer.getJSONObject("episodes")
        // Every season appends to one list, so the order checked below follows the order of the
        // season keys in the answer.
        for (season in bySeason.keys()) {
            VodUtils.parseEpisodes(bySeason.getJSONArray(season), season.toInt(), account, series, seriesInfo, { _, _ -> null }, episodes)
        }
        assertEquals(listOf(1 to 1, 1 to 2, 1 to 3, 2 to 1, 2 to 2), episodes.map { it.season to it.episode })
        val first = episodes[0]
        assertEquals("Arrival", first.title)
        // The URL joins the base URL, the series path, the user, the password and the episode's id
        // 4001 with its extension.
        assertEquals(server.baseUrl() + "/series/demo/secret/4001.mp4", first.item.url)
        assertEquals(2_700_000L, first.durationMs)
        // No episode image: the series backdrop stands in.
        assertEquals(seriesInfo.backdropUrl, episodes[1].item.posterUrl)
    }
}
