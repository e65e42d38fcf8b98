/*
 * Recovers from an IOException by emitting a true flag, and rethrows any other throwable
 * unchanged.
 */
package unnamed

import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ioErrorRecovery(collector: FlowCollector<FlagValue>, throwable: Throwable) {
    if (throwable is IOException) {
        collector.emit(FlagValue(true))
        return
    }
    throw throwable
}
