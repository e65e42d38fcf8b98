package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the view model rests on: parental locks, changed entries, account lines. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    private fun item(name: String, group: String, added: Long? = null, vodId: String? = null) =
        StreamItem(1, name, "http://x/$name", null, group, null, null, null, ContentType.MOVIE, 0, null, null, null, added, vodId, null, 0)

    private fun settings(): SettingsRepository {
        val dir = java.nio.file.Files.createTempDirectory("rules").toFile()
        val client = okhttp3.OkHttpClient()
        val store = androidx.datastore.preferences.core.PreferenceDataStoreFactory.create { java.io.File(dir, "s.preferences_pb") }
        val catalog = CatalogRepository(XtreamRepository(client, 1), client, kotlinx.coroutines.GlobalScope)
        return SettingsRepository(store, catalog, ProgressStore(dir))
    }

    @Test
    fun locksApplyOnlyWithAPinAndUntilUnlocked() {
        val locks = ParentalLocks(setOf("MOVIE|Adult"), emptySet<String>(), setOf("MOVIE|News|Film"))
        val film = item("Film", "Adult")
        assertFalse(LockPolicy(null, locks, emptySet()).requiresUnlock(film))
        assertTrue(LockPolicy("salt:hash", locks, emptySet()).requiresUnlock(film))
        assertFalse(LockPolicy("salt:hash", locks, setOf("MOVIE|Adult")).requiresUnlock(film))
        assertTrue(LockPolicy("salt:hash", locks, emptySet()).isItemLocked(item("Film", "News")))
    }

    @Test
    fun onlyEntriesAddedAfterTheLastSyncAreInvalidated() {
        val delta = CatalogDelta(listOf(item("Old", "A", 1_000L, "1"), item("New", "A", 3_000L, "2"), item("Bare", "A")))
        assertEquals(listOf("2"), settings().applyDelta(delta, 2_000_000L))
    }

    @Test
    fun anAccountLineKeepsItsSourceAndItsInfoInServerSeconds() {
        val account = PlaylistAccount.parse("id=a1&name=Salon+TV&type=xtream&server=http%3A%2F%2Fh%3A8080&user=u&pass=p%26q&format=HLS&info=1&exp=4102444800&status=Active")
        assertEquals("Salon TV", account.name)
        assertEquals(XtreamCredentials("http://h:8080", "u", "p&q", StreamFormat.HLS), account.source)
        assertEquals(4102444800L, account.info!!.expiresAt)
        assertEquals(account.fields, PlaylistAccount.parse(account.toLine()).fields)
        assertEquals(M3uSource("http://h/list.m3u"), PlaylistAccount.parse("id=b&type=m3u&url=http%3A%2F%2Fh%2Flist.m3u").source)
    }
}
