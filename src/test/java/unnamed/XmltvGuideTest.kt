/*
 * Parses XMLTV with PayloadTask, which is given the wanted channel ids, the wanted display names,
 * the current time and a job, and yields an EpgResult. The first test fetches the gzipped guide
 * from a local server. The second feeds an inline document, to check matching, zone offsets and
 * the time window.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The TV guide: xmltv.php from the stand-in Xtream server, read by the XMLTV parser. */
@RunWith(RobolectricTestRunner::class)
class XmltvGuideTest {
    companion object {
        @get:ClassRule @JvmStatic
        val server = StandInServer()
    }

    /**
     * One hour in milliseconds, the unit of the time checks below.
     */
    private val hourMs = 3_600_000L

    @Test
    fun readsTheProgrammesOfTheWantedChannelsFromTheGzippedGuide() {
        val account = XtreamCredentials(server.baseUrl(), "demo", "secret", StreamFormat.HLS)
        val now = System.currentTimeMillis()
        // news.demo is wanted by its id, the sport channel by its display name.
        val guide = runBlocking {
            val parser = PayloadTask(hashSetOf("news.demo"), hashSetOf("demo sport"), now, coroutineContext.job, 1)
            fetch(OkHttpClient(), account.buildXmltvUrl()) { parser.invoke(it) }
        } as EpgResult
        // A channel wanted by display name is reported with the id it resolved to, keyed by the
        // lowercase name given.
        assertEquals(mapOf("demo sport" to "sport.demo"), guide.resolvedChannelIds)
        val news = guide.programmesByChannelId.getValue("news.demo")
        assertEquals(listOf("Early Edition", "Morning Headlines", "World Report", "Business Today", "Weather", "Evening News"),
            news.map { it.title })
        val sport = guide.programmesByChannelId.getValue("sport.demo")
        assertEquals(listOf("Match Replay", "Sports Desk", "Live Football", "Highlights"), sport.map { it.title })
        // The stand-in starts "World Report" at the current UTC hour and runs it 30 minutes.
        val worldReport = news[2]
        assertEquals(0L, worldReport.start % hourMs)
        // The start lies within an hour of now either way, since the current hour may have begun
        // almost an hour ago.
        assertTrue(worldReport.start in now - hourMs..now + hourMs)
        assertEquals(worldReport.start + hourMs / 2, worldReport.stop)
        // The other programmes are placed relative to World Report: the first news programme
        // starts two hours before it, and the last sport programme three hours after.
        assertEquals(worldReport.start - 2 * hourMs, news[0].start)
        assertEquals(worldReport.start + 3 * hourMs, sport.last().start)
    }

    @Test
    fun keepsOnlyWantedChannelsAndReadsZoneOffsets() {
        // The channel is declared as "Arte.fr", while its programmes and the wanted id use
        // "arte.fr". The other.tv programme has no zone offset, and Too Late starts three days
        // after noon, 72 hours ahead.
        val xml = """<?xml version="1.0" encoding="UTF-8"?>
            <tv>
              <channel id="Arte.fr"><display-name>Arte</display-name></channel>
              <channel id="other.tv"><display-name>Other</display-name></channel>
              <programme start="20250101140000 +0200" stop="20250101150000 +0200" channel="arte.fr">
                <title>Midday Film</title></programme>
              <programme start="20250101140000 +0200" stop="20250101143000 +0200" channel="arte.fr">
                <title>Repeat</title></programme>
              <programme start="20250101120000" stop="20250101130000" channel="other.tv">
                <title>Not Asked For</title></programme>
              <programme start="20250104120000 +0000" stop="20250104130000 +0000" channel="arte.fr">
                <title>Too Late</title></programme>
            </tv>"""
        // Noon UTC is both the current time given to the parser and the expected start of Midday
        // Film.
        val noon = 1_735_732_800_000L // 2025-01-01 12:00 UTC
        val result = PayloadTask(hashSetOf("arte.fr"), hashSetOf<String>(), noon, Job(), 1)
            .invoke(xml.toResponseBody("application/xml".toMediaType())) as EpgResult
        // other.tv is declared but not wanted, so no entry is made for it.
        assertEquals(setOf("arte.fr"), result.programmesByChannelId.keys)
        // 14:00 at +0200 is noon UTC; of two programmes at one start the first is kept, and one
        // more than 30 hours ahead is dropped.
        val arte = result.programmesByChannelId.getValue("arte.fr").single()
        assertEquals("Midday Film", arte.title)
        assertEquals(noon, arte.start)
        // 15:00 at +0200 gives one hour after noon UTC.
        assertEquals(noon + hourMs, arte.stop)
    }
}
