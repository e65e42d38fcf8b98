package unnamed

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The clock behind MediaCardComposables.getRefreshIntervalMillis: an effect body that sets [clock] to
 * the wall time every [intervalMillis] for as long as its LaunchedEffect runs.
 */
object ClockTicker {
    @JvmStatic
    fun effect(intervalMillis: Long, clock: MutableLongState): suspend CoroutineScope.() -> Unit = {
        while (true) {
            delay(intervalMillis)
            clock.longValue = System.currentTimeMillis()
        }
    }
}
