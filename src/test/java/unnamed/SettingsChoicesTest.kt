/*
 * Drives AccountViewModel from the test and reads the app's preferences store back, since the view
 * model's factory is given the same app and its container. Each change is followed by waitFor,
 * because the stored values appear only after the main looper has been idled.
 */
package unnamed

import android.os.Looper.getMainLooper
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import com.jallator.app.VodPlayApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The settings section's choices (the language and the player settings) are stored by name and
 * come back through the view model; a parental group lock is stored only with the right PIN.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsChoicesTest {
    private val app: VodPlayApp = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each read takes a new snapshot of the stored preferences.
     */
    private val prefs get() = runBlocking { app.container.preferences.data.first() }

    /**
     * Polls every 20 ms for up to 20 s, idling the main looper between checks, then fails if the
     * condition still does not hold.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    @Test
    fun choicesAreStoredByNameAndLocksNeedThePin() {
        val vm = ViewModelProvider(ViewModelStore(), ViewModelProvider.AndroidViewModelFactory(app))[AccountViewModel::class.java]
        vm.setLanguage(AppLanguage.EN)
        vm.setPlayerEngine(PlayerEngine.values().last())
        // The settings' scale and buffer choices (DispatchLambda cases 16 and 17, as ErrorContent makes them).
        DispatchLambda(1, vm, AccountViewModel::class.java, "setScaleMode", "setScaleMode(Lunnamed/VideoScaleMode;)V", 0, 16).invoke(VideoScaleMode.values().last())
        DispatchLambda(1, vm, AccountViewModel::class.java, "setBufferSize", "setBufferSize(Lunnamed/ContentRef;)V", 0, 17).invoke(ContentRef.LARGE)
        // The view model's values must settle before the stored keys are read.
        waitFor { vm.bufferSize.value == ContentRef.LARGE && vm.language.value == AppLanguage.EN }
        // A choice is stored as its enum constant's name, here "EN".
        assertEquals("EN", prefs[stringPreferencesKey("language")])
        assertEquals(PlayerEngine.values().last(), vm.playerEngine.value)
        // The scale mode is stored under the key "video_format", by name.
        assertEquals(VideoScaleMode.values().last().name, prefs[stringPreferencesKey("video_format")])
        assertEquals("LARGE", prefs[stringPreferencesKey("buffer_size")])

        // A lock belongs to the selected playlist and asks for the stored PIN.
        vm.saveAccount("Salon", M3uSource("http://127.0.0.1:9/get.php"), null, null)
        // Saving an account selects it, and its id scopes the lock keys below.
        waitFor { vm.selectedProfileId.value != null }
        val id = vm.selectedProfileId.value!!
        val actions = SectionStateHolder(vm)
        assertEquals(PinEntryResult.OK, actions.setPin("1234", "1234"))
        waitFor { vm.hasPin.value }
        // A PIN other than the one just set is refused.
        assertFalse(actions.setGroupLocked(ContentType.LIVE, "Sport", true, "0000"))
        assertTrue(actions.setGroupLocked(ContentType.LIVE, "Sport", true, "1234"))
        // Locked groups are kept under one key per profile id, each entry as the content type and
        // the group joined by "|".
        val locked = stringSetPreferencesKey("locked_groups_$id")
        waitFor { prefs[locked] == setOf("LIVE|Sport") }
        assertTrue(actions.setGroupLocked(ContentType.LIVE, "Sport", false, "1234"))
        // Unlocking the last group leaves an empty set stored under the key rather than no key,
        // since a missing key would read as null and fail this wait.
        waitFor { prefs[locked] == emptySet<String>() }
        assertNull(actions.adding.value)
    }
}
