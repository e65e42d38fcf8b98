package unnamed

import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign-in and catalogue loading against the stand-in Xtream server. */
@RunWith(RobolectricTestRunner::class)
class XtreamRepositoryTest {
    companion object {
        @get:ClassRule @JvmStatic
        val server = StandInServer()
    }

    private val repository = XtreamRepository(OkHttpClient(), 0)

    private fun account(user: String, password: String) =
        XtreamCredentials(server.baseUrl(), user, password, StreamFormat.HLS)

    @Test
    fun signsInWithTheAccountTheServerReports() {
        val result = runBlocking { repository.checkAccount(account("trial", "trial pass")) } as LoginSuccess
        assertEquals(AccountInfo(4102444800L, 1735689600L, true, 1, 1, "Active"), result.account)
    }

    @Test
    fun refusedAccountsSayWhy() = runBlocking {
        assertEquals(InvalidCredentials, (repository.checkAccount(account("demo", "wrong")) as LoginRejected).reason)
        val expired = repository.checkAccount(account("expired", "expired")) as LoginRejected
        assertEquals(1577836800L, (expired.reason as AccountExpired).expiresAt)
        assertEquals(AccountBlocked, (repository.checkAccount(account("disabled", "disabled")) as LoginRejected).reason)
    }

    @Test
    fun anAnswerThatIsNoAccountOrNoAnswerIsAnError() = runBlocking {
        val notJson = XtreamRepository.parseAccount(android.util.JsonReader(java.io.StringReader("[1]")))
        assertTrue((notJson as LoginError).error is InvalidResponseException)
        val noAuth = XtreamRepository.parseAccount(android.util.JsonReader(java.io.StringReader("{\"user_info\":{}}")))
        assertTrue((noAuth as LoginError).error is InvalidResponseException)
        val closed = XtreamCredentials("http://127.0.0.1:1", "demo", "secret", StreamFormat.HLS)
        assertTrue((repository.checkAccount(closed) as LoginError).error is java.io.IOException)
    }

    @Test
    fun loadsLiveMoviesAndSeriesWithTheirCategories() {
        val updates = ArrayList<FormatResolver>()
        val catalog = runBlocking {
            repository.loadCatalog(account("demo", "secret"), { _, _ -> }) { updates.add(it) }
        }
        val items = catalog.items.map { it as StreamItem }
        assertEquals(listOf(ContentType.LIVE, ContentType.LIVE, ContentType.LIVE, ContentType.LIVE, ContentType.MOVIE,
            ContentType.MOVIE, ContentType.MOVIE, ContentType.SERIES), items.map { it.type })
        assertEquals((0..7).toList(), items.map { it.id })
        assertEquals(4, updates.single().items.size)
        val news = items[0]
        assertEquals(server.baseUrl() + "/live/demo/secret/1001.m3u8", news.url)
        assertEquals("News", news.category)
        assertEquals("news.demo", news.tvgId)
        assertEquals(server.baseUrl() + "/movie/demo/secret/2002.mkv", items[5].url)
        assertEquals(2023, items[6].year)
        assertEquals("3001", items[7].seriesId)
        assertEquals(listOf("News", "Sports", "Kids"), catalog.categories[ContentType.LIVE])
        assertEquals(listOf("Drama"), catalog.categories[ContentType.SERIES])
    }

    @Test
    fun readsAnM3uListWithTheKindOfEachEntry() {
        val playlist = runBlocking {
            fetch(OkHttpClient(), server.baseUrl() + "/playlist.m3u") { parseM3u(it.charStream()) {} } as M3uPlaylist
        }
        val byName = playlist.entries.associateBy { it.name }
        assertEquals(ContentType.LIVE, byName.getValue("Demo News").type)
        assertEquals("news.demo", byName.getValue("Demo News").tvgId)
        assertEquals(ContentType.MOVIE, byName.getValue("The Long Chase").type)
        assertTrue(playlist.entries.any { it.type == ContentType.SERIES })
    }
}
