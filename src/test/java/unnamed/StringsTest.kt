/*
 * Reads the language from a SettingsRepository over its own DataStore file. It then checks the
 * string tables' texts for counts, durations, dates, prices and elapsed times against fixed
 * expected strings.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.File
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Choosing the app language: the stored setting picks the string table, and the formats it rests on. */
@RunWith(RobolectricTestRunner::class)
class StringsTest {
    @Test
    fun theLanguageSettingPicksTheTableAndFrenchIsTheDefault() {
        val dir = java.nio.file.Files.createTempDirectory("strings").toFile()
        // The store runs in this scope, which is cancelled in finally so that its coroutines do
        // not outlive the test.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val store = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "settings.preferences_pb") }
        val client = okhttp3.OkHttpClient()
        val repo = SettingsRepository(store, testCatalog(client, dir, scope), ProgressStore(dir))
        try {
            runBlocking {
                // With no stored language, the French table is chosen.
                assertSame(FrenchStrings, repo.language.first().strings)
                store.edit { it[stringPreferencesKey("language")] = "EN" }
                assertSame(EnglishStrings, repo.language.first().strings)
                assertEquals("Back", repo.language.first().strings.j1())
                assertEquals("English", repo.language.first().displayName)
                // An unknown stored name falls back to French rather than failing.
                store.edit { it[stringPreferencesKey("language")] = "XX" }
                assertSame(FrenchStrings, repo.language.first().strings)
            }
        } finally {
            scope.cancel()
        }
    }

    @Test
    fun countsTakeThePluralOfTheirLanguage() {
        // French keeps 0 in the singular, English does not.
        assertEquals("0 chaîne · 1 film · 2 séries", FrenchStrings.v0(ServerCounts(0, 1, 2)))
        assertEquals("0 channels · 1 movie · 2 series", EnglishStrings.v0(ServerCounts(0, 1, 2)))
        assertEquals("1 jour", FrenchStrings.C2(TimeUnitKind.DAYS, 1))
        assertEquals("3 days", EnglishStrings.C2(TimeUnitKind.DAYS, 3))
    }

    @Test
    fun durationsDatesAndPricesFollowTheRules() {
        // 3_725_000 ms is 3_725 s, that is 1 h, 2 min and 5 s.
        assertEquals("1:02:05", LocalizedStrings.formatDuration(3_725_000))
        // 65_999 ms is cut to 65 s, not rounded to 66, and under an hour no hour field is shown.
        assertEquals("1:05", LocalizedStrings.formatDuration(65_999))
        val saved = TimeZone.getDefault()
        // Dates and times format in the default zone, so UTC is set for stable texts and the old
        // zone is restored afterwards.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            val march5 = 1_709_640_000_000L // 2024-03-05 12:00 UTC
            assertEquals("5 mars 2024", FrenchStrings.formatDate(march5))
            assertEquals("5 March 2024", EnglishStrings.formatDate(march5))
            assertEquals("12:00", EnglishStrings.formatTime(march5))
        } finally {
            TimeZone.setDefault(saved)
        }
        // The expected French price puts the euro sign after the number with a space, and the
        // English one puts it before.
        assertEquals("5 €", FrenchStrings.R0(5))
        assertEquals("€15", EnglishStrings.R0(15))
    }

    @Test
    fun theStatusCardsLastUpdateIsTheTimeSinceInItsLargestUnit() {
        // Ten days in milliseconds, so every time subtracted below stays positive.
        val now = 10L * 24 * 3_600_000
        // 59 s is still under a minute.
        assertEquals("à l'instant", FrenchStrings.v(now - 59_000, now))
        assertEquals("il y a 5 minutes", FrenchStrings.v(now - 5 * 60_000, now))
        // 2 h 1 min expects "2 hours": only the largest unit is kept and the rest is dropped.
        assertEquals("2 hours ago", EnglishStrings.v(now - 2 * 3_600_000 - 60_000, now))
        // 30 h expects "1 day", so whole days are rounded down.
        assertEquals("1 day ago", EnglishStrings.v(now - 30 * 3_600_000, now))
        // A time one minute ahead of now expects the same text as less than a minute ago.
        assertEquals("just now", EnglishStrings.v(now + 60_000, now))
    }
}
