/*
 * Sets a PIN through SectionStateHolder over a fresh AccountViewModel, then tries to change and
 * remove it with wrong and right current PINs. It checks the PinEntryResult that each call
 * returns, and what verifyPin and hasPin report once the main looper has run.
 */
package unnamed

import android.os.Looper.getMainLooper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import com.jallator.app.VodPlayApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The PIN form's rules: changing or removing the PIN
 * asks for the current one, and a wrong one changes nothing.
 */
@RunWith(RobolectricTestRunner::class)
class PinFormTest {
    private val app: VodPlayApp = ApplicationProvider.getApplicationContext()

    /**
     * Idles the main looper every 20 ms until done holds, and fails after 20 s; the PIN is saved
     * asynchronously.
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
    fun changeAndRemoveNeedTheCurrentPin() {
        val vm = ViewModelProvider(ViewModelStore(), ViewModelProvider.AndroidViewModelFactory(app))[AccountViewModel::class.java]
        val parental = SectionStateHolder(vm)
        assertEquals(PinEntryResult.OK, parental.setPin("1234", "1234"))
        // setPin returns before the save lands, so the test waits until verifyPin accepts 1234.
        waitFor { vm.verifyPin("1234") }

        // The current PIN is checked first, so a wrong one gives WRONG_PIN even though the new PIN
        // and its confirmation match.
        assertEquals(PinEntryResult.WRONG_PIN, parental.changePin("0000", "5678", "5678"))
        // With the right current PIN, a confirmation that differs gives MISMATCH.
        assertEquals(PinEntryResult.MISMATCH, parental.changePin("1234", "5678", "5679"))
        // Neither failed call changed the stored PIN.
        assertTrue(vm.verifyPin("1234"))
        assertEquals(PinEntryResult.OK, parental.changePin("1234", "5678", "5678"))
        waitFor { vm.verifyPin("5678") }

        // After the change, the old PIN can no longer remove it.
        assertEquals(PinEntryResult.WRONG_PIN, parental.removePin("1234"))
        assertTrue(vm.hasPin.value)
        assertEquals(PinEntryResult.OK, parental.removePin("5678"))
        // Removal also lands through the looper before hasPin turns false.
        waitFor { !vm.hasPin.value }
        assertFalse(vm.verifyPin("5678"))
    }
}
