package unnamed

import android.os.Looper.getMainLooper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds, for at most 20 s, then asserts it. */
fun waitOnMainLooper(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(getMainLooper()).idle()
        Thread.sleep(20)
    }
    assertTrue(done())
}
