/*
 * Runs SettingsRepository over a preferences DataStore in a temporary directory. Each run builds a
 * new store and repository over the same file, so a later run reads what an earlier one saved, as
 * after a restart. The tests check the MAC and key made on first start and how saved sessions
 * merge the trial start, the check time and the plan. They also check the parental PIN through
 * AccountViewModel and the app's own preferences.
 */
package unnamed

import android.os.Looper.getMainLooper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import com.jallator.app.VodPlayApp
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Device identity, the licence session and the parental PIN. */
@RunWith(RobolectricTestRunner::class)
class LicencePinTest {
    private val dir = java.nio.file.Files.createTempDirectory("licence").toFile()

    /** One run of the app's settings store over the same preferences file; [block] gets the store and its repository. */
    private fun <T> run(block: suspend (SettingsRepository, androidx.datastore.core.DataStore<Preferences>) -> T): T {
        // Each run owns its scope, and cancelling it in finally closes the store. DataStore allows
        // only one active instance per file in a process, and the next run opens the same file.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val store = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "settings.preferences_pb") }
        val client = okhttp3.OkHttpClient()
        val repo = SettingsRepository(store, testCatalog(client, dir, scope), ProgressStore(dir))
        try {
            return runBlocking { block(repo, store) }
        } finally {
            scope.cancel()
        }
    }

    private suspend fun prefs(store: androidx.datastore.core.DataStore<Preferences>) = store.data.first()

    @Test
    fun theFirstStartMakesALocalUnicastMacAndASixDigitKeyThatLaterRunsKeep() {
        val first = run { repo, store ->
            repo.saveDeviceIdentity(null)
            val p = prefs(store)
            Triple(p[stringPreferencesKey("device_mac")]!!, p[stringPreferencesKey("device_key")]!!, p[longPreferencesKey("trial_started_at")]!!)
        }
        val (mac, key, trialStart) = first
        assertTrue(mac, mac.matches(Regex("([0-9a-f]{2}:){5}[0-9a-f]{2}")))
        // The first octet's two low bits must be 10: bit 0 clear means unicast and bit 1 set means
        // locally administered. For example, 02 gives 2 and 3 = 2.
        val b0 = mac.substring(0, 2).toInt(16)
        assertEquals("unicast, locally administered", 2, b0 and 3)
        assertTrue(key, key.matches(Regex("[0-9]{6}")))

        // The clock moves on, so a trial start made afresh would differ from the first.
        Thread.sleep(5)
        val second = run { repo, store ->
            repo.saveDeviceIdentity(null)
            val p = prefs(store)
            Triple(p[stringPreferencesKey("device_mac")], p[stringPreferencesKey("device_key")], p[longPreferencesKey("trial_started_at")])
        }
        // Equal triples show that the second start kept the MAC, the key and the trial start
        // rather than making new ones.
        assertEquals(first, second)
        assertEquals(trialStart, run { repo, _ -> repo.sessionInfo.first()!!.createdAt })
    }

    @Test
    fun aSessionSaveKeepsTheEarliestTrialStartAndTheLatestCheckAndGrantsNoLicence() {
        run { repo, store ->
            repo.saveDeviceIdentity(null)
            val started = repo.sessionInfo.first()!!.createdAt!!
            // A later creation time is ignored, so the trial start stays at the earliest.
            repo.saveSession(SessionInfo(started + 60_000, SessionMode.TRIAL, null))
            val firstCheck = prefs(store)[longPreferencesKey("license_verified_at")]!!
            assertEquals(SessionInfo(started, SessionMode.TRIAL, null), repo.sessionInfo.first())

            Thread.sleep(5)
            // An earlier creation time replaces the start, and every save moves the check time
            // forward.
            repo.saveSession(SessionInfo(started - 60_000, SessionMode.TRIAL, null))
            assertEquals(started - 60_000, repo.sessionInfo.first()!!.createdAt)
            assertTrue(prefs(store)[longPreferencesKey("license_verified_at")]!! > firstCheck)

            // The device identity and a session without a plan leave no plan at all: no licence.
            repo.saveDeviceIdentity(null)
            repo.saveSession(SessionInfo(null, null, null))
            val info = repo.sessionInfo.first()!!
            assertEquals(started - 60_000, info.createdAt)
            assertEquals(null, info.mode)
            assertFalse(prefs(store).contains(stringPreferencesKey("license_plan")))
        }
    }

    @Test
    fun aSavedPinValidatesAWrongOneDoesNotAndOnlyTheSaltedHashIsStored() {
        val app: VodPlayApp = ApplicationProvider.getApplicationContext()
        // A factory of this test's app (getInstance keeps the app of an earlier test).
        val vm = ViewModelProvider(ViewModelStore(), ViewModelProvider.AndroidViewModelFactory(app))[AccountViewModel::class.java]
        // Both entries match, so the PIN is accepted.
        assertEquals(PinEntryResult.OK, vm.setPin("4821", "4821"))
        val end = System.currentTimeMillis() + 10_000
        // The hash shows up only after queued work runs, so the main looper is idled until it
        // appears, for at most 10 s.
        while (vm.pinHash.value == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(vm.verifyPin("4821"))
        assertFalse(vm.verifyPin("4822"))

        val stored = runBlocking { app.container.preferences.data.first()[stringPreferencesKey("parental_code")]!! }
        assertNotEquals("4821", stored)
        // The stored value is a 16-hex-character salt and a colon. Then comes the SHA-256 hex of
        // "vodplay-pin|", the salt, "|" and the PIN, so the stored value is never the PIN itself.
        val salt = stored.substringBefore(':')
        assertTrue(stored, salt.matches(Regex("[0-9a-f]{16}")))
        assertEquals(salt + ":" + VodUtils.sha256Hex("vodplay-pin|$salt|4821"), stored)
    }
}
