/*
 * Checks two rules on plain values. One is whether LockPolicy asks for an unlock, given a stored
 * PIN value, the locks and the keys unlocked so far. The other is which entries applyDelta
 * invalidates after a given sync time.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the view model rests on: parental locks and changed entries. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    private fun item(name: String, group: String, added: Long? = null, vodId: String? = null) =
        StreamItem(1, name, "http://x/$name", null, group, null, null, null, ContentType.MOVIE, 0, null, null, null, added, vodId, null, 0)

    private fun settings(): SettingsRepository {
        // Each call gets a fresh temporary directory, so no stored setting carries over from
        // another test.
        val dir = java.nio.file.Files.createTempDirectory("rules").toFile()
        val client = okhttp3.OkHttpClient()
        val store = androidx.datastore.preferences.core.PreferenceDataStoreFactory.create { java.io.File(dir, "s.preferences_pb") }
        val catalog = testCatalog(client, dir, kotlinx.coroutines.GlobalScope)
        return SettingsRepository(store, catalog, ProgressStore(dir))
    }

    @Test
    fun locksApplyOnlyWithAPinAndUntilUnlocked() {
        val locks = ParentalLocks(setOf("MOVIE|Adult"), emptySet<String>(), setOf("MOVIE|News|Film"))
        val film = item("Film", "Adult")
        // Without a stored PIN value, even a locked group needs no unlock.
        assertFalse(LockPolicy(null, locks, emptySet()).requiresUnlock(film))
        assertTrue(LockPolicy("salt:hash", locks, emptySet()).requiresUnlock(film))
        // Listing the group's key in the third argument lifts its lock.
        assertFalse(LockPolicy("salt:hash", locks, setOf("MOVIE|Adult")).requiresUnlock(film))
        // News is not a locked group, yet the key for Film in News locks that one item.
        assertTrue(LockPolicy("salt:hash", locks, emptySet()).isItemLocked(item("Film", "News")))
    }

    @Test
    fun onlyEntriesAddedAfterTheLastSyncAreInvalidated() {
        // The expectation holds only if added counts seconds against a millisecond sync time:
        // 3_000 s is 3_000_000 ms, after 2_000_000, while 1_000 s falls before it and Bare has no
        // added time at all.
        val delta = CatalogDelta(listOf(item("Old", "A", 1_000L, "1"), item("New", "A", 3_000L, "2"), item("Bare", "A")))
        assertEquals(listOf("2"), settings().applyDelta(delta, 2_000_000L))
    }
}
