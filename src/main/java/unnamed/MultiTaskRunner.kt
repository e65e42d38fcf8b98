/*
 * A FlowCollector whose emit action is chosen by executionMode, with sourceTask cast to the type
 * that mode needs. Mode 0 starts stylus handwriting on API 34+, 1 refreshes a StateStore unless
 * its state is a Gate, and 2 forwards the value. Mode 3 stores the value and aborts collection,
 * and any other mode writes it to a float state.
 */
package unnamed

import android.os.Build
import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class MultiTaskRunner(
  @JvmField val executionMode: Int,
  @JvmField val sourceTask: Any
) : FlowCollector<Any?> {
  suspend fun runSuspendedTask() {
    val req = sourceTask as StateStore
    if (req.state.current() !is Gate) {
      req.refresh(true)
    }
  }

  override suspend fun emit(value: Any?) {
    when (executionMode) {
      0 -> {
        val host = sourceTask as Holder
        if (Build.VERSION.SDK_INT >= 34) {
          host.inputMethodManager().startStylusHandwriting(host.view as View)
        }
      }
      1 -> {
        runSuspendedTask()
      }
      2 -> {
        val wg = sourceTask as Wrapper
        // A null value is replaced by ObjectsUtil.defaultValue before forwarding.
        wg.target.emitValue(value ?: ObjectsUtil.defaultValue)
      }
      3 -> {
        (sourceTask as ValueHolder).value = value
        // Throwing stops the upstream flow after its first value, leaving that value in the
        // holder.
        throw CollectionAbortedException(this)
      }
      else -> {
        val h = sourceTask as FloatStateHolder
        h.floatState.update((value as Number).toFloat())
      }
    }
  }
}
