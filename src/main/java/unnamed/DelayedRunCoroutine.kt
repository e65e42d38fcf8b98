/*
 * Scrolls owner to delayMs minus 2, clamped at zero (1 gives 0, 5 gives 3). If onReady.intersect()
 * holds, it then waits 60 ms and runs retryAction, discarding anything it throws.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedRunCoroutine(
  private val owner: ScrollTarget,
  private val delayMs: Int,
  private val onReady: Dimens,
  private val retryAction: PendingAction
) {
  suspend fun run(scope: CoroutineScope) {
    val retryDelay = if (delayMs - 2 >= 0) delayMs - 2 else 0
    ScrollTarget.scrollToIndex(owner, retryDelay)
    if (!onReady.intersect()) return
    delay(60L)
    try {
      PendingAction.run(retryAction)
    } catch (ignored: Throwable) {
    }
  }
}
