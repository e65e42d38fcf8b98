/*
 * Seeds the app container's real preferences, starts AccountViewModel through the application's
 * factory, and waits on the main looper for its start jobs. The tests cover syncing the device's
 * portal playlists, the trial in the subscription screen and the language switch, and moving
 * legacy settings. They also cover removing a playlist and the reset. Each check reads the saved
 * preferences or the view model's state.
 */
package unnamed

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import com.jallator.app.VodPlayApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.DevicePortal
import java.nio.file.Paths

/**
 * The device jobs as the view model starts them: the trial
 * and the device's portal playlists, the settings' language, and the account deletion.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(DeclareComposeActivity()).around(compose)

    private val app: VodPlayApp = ApplicationProvider.getApplicationContext()
    /**
     * This is a getter, so each read takes a fresh snapshot of the stored preferences.
     */
    private val prefs get() = runBlocking { app.container.preferences.data.first() }

    /**
     * Each call uses a new ViewModelStore, so it gives a new view model whose start jobs run
     * again.
     */
    private fun startViewModel() = ViewModelProvider(ViewModelStore(), ViewModelProvider.AndroidViewModelFactory(app))[AccountViewModel::class.java]

    @Test
    fun theStartSyncsThePortalPlaylistsOfTheDeviceAndAnUnknownDeviceGetsNone() {
        val portal = DevicePortal.start(8091, Paths.get("stubs/data"))
        try {
            // The identity is saved before the view model starts, so the start sync sends this
            // device's MAC and key.
            runBlocking { app.container.settingsRepository.saveDeviceIdentity(DeviceInfo("02:00:00:00:00:01", "123456")) }
            val vm = startViewModel()
            waitOnMainLooper { vm.profiles.value.size == 2 && vm.selectedProfileId.value != null }
            assertEquals(listOf("Portal M3U", "Portal Xtream"), vm.profiles.value.map { it.name })
            assertTrue(vm.profiles.value.all { it.origin == AccountOrigin.PORTAL })
            assertEquals("portal-m3u", vm.selectedProfileId.value)
            assertEquals("123456", vm.deviceInfo.value!!.pin)
            assertEquals(NoGrant, vm.grantState.value)

            val unknown = DeviceCredentials("02:00:00:00:00:99", "000000")
            // While the portal is up, a device it does not know gets DeviceSyncEmpty. Once the
            // portal is stopped, the same call gives DeviceSyncFailed, so the two outcomes stay
            // distinct.
            assertEquals(DeviceSyncEmpty, runBlocking { vm.syncDevice(unknown, null) })
            portal.stop()
            assertEquals(DeviceSyncFailed, runBlocking { vm.syncDevice(unknown, null) })
        } finally {
            // Stops the portal even when an assertion fails, so its port is freed.
            portal.stop()
        }
    }

    @Test
    fun theSubscriptionShowsTheTrialAndEnglishChangesTheSettingsTexts() {
        val vm = startViewModel()
        // The content is set only once the trial mode is known, so the subscription screen has the
        // trial to show.
        waitOnMainLooper { vm.session.info.value?.mode == SessionMode.TRIAL }
        compose.setContent { AppRoot(vm, false) }
        compose.onNodeWithText("Abonnement").performClick()
        compose.onNodeWithText("Essai gratuit").assertExists()
        // The language entry must be scrolled into view before it can be clicked.
        compose.onNodeWithText("Langue").performScrollTo().performClick()
        compose.onNodeWithText("English").performClick()
        // The English texts may not appear at once, so the test waits for them.
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Subscription").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Parental control").assertExists()
    }

    @Test
    fun theLegacySettingsMoveOnceADeleteTakesTheAccountsDataAndTheResetKeepsTheDevice() {
        val favorites = stringSetPreferencesKey("favorites")
        runBlocking {
            app.container.preferences.edit {
                it[stringPreferencesKey("playlist_type")] = "m3u"
                it[stringPreferencesKey("playlist_m3u_url")] = "http://127.0.0.1:9/list.m3u"
                it[favorites] = setOf("m|1")
            }
        }
        val vm = startViewModel()
        // The legacy M3U settings become exactly one playlist, and that playlist is selected. Its
        // favorites move to favorites_<id> and the old keys are removed.
        waitOnMainLooper { vm.profiles.value.size == 1 }
        val old = vm.profiles.value.single()
        assertEquals(M3uSource("http://127.0.0.1:9/list.m3u"), old.source)
        assertEquals(old.id, vm.selectedProfileId.value)
        assertEquals(setOf("m|1"), prefs[stringSetPreferencesKey("favorites_${old.id}")])
        assertNull(prefs[stringPreferencesKey("playlist_type")])
        assertNull(prefs[favorites])

        // The new playlist becomes the selected one, so the last channel and the cache below
        // belong to it.
        vm.saveAccount("Salon", M3uSource("http://127.0.0.1:9/b.m3u"), null, null)
        waitOnMainLooper { vm.profiles.value.size == 2 }
        vm.saveLastChannel("1001")
        waitOnMainLooper { prefs[stringPreferencesKey("last_channel_${vm.selectedProfileId.value}")] == "1001" }
        val salon = vm.selectedProfileId.value!!
        // The cache directory is given a file, so the removal must delete a directory that is not
        // empty.
        val cache = app.container.playlistRepository.cacheFile(salon).apply { mkdirs() }
        java.io.File(cache, "guide.tsv").writeText("")
        vm.removeProfile(salon)
        waitOnMainLooper { vm.profiles.value.size == 1 && !cache.exists() }
        // Removing the selected playlist falls back to the remaining one and drops its last
        // channel, while the other playlist's favorites stay.
        assertEquals(old.id, vm.selectedProfileId.value)
        assertNull(prefs[stringPreferencesKey("last_channel_$salon")])
        assertEquals(setOf("m|1"), prefs[stringSetPreferencesKey("favorites_${old.id}")])

        // The reset (ActionTask kind 6) clears the playlists but keeps the device and its trial.
        val device = prefs[stringPreferencesKey("device_key")]
        ActionTask(6, vm.player, vm).invoke()
        waitOnMainLooper { vm.profiles.value.isEmpty() }
        assertEquals(device, prefs[stringPreferencesKey("device_key")])
        assertEquals(SessionMode.TRIAL, vm.session.info.value?.mode)
    }
}
