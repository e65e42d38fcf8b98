/*
 * Reads store through StoreOperations.runBlock into ssl, then sets timeout from mech(retry). If
 * either step throws ExceptionBase, timeout comes from store.recoverValue with ssl's current
 * value.
 */
package unnamed

class RetryingCoroutine(
  private val ssl: ValueHolder,
  private val store: StateStore,
  private val timeout: IntHolder,
  private val mech: suspend (Boolean) -> Any?,
  private val retry: Boolean
) {
  suspend operator fun invoke() {
    try {
      ssl.value = StoreOperations.runBlock(StoreReadStep(1, null, store))
      timeout.value = (mech(retry) as Number).toInt()
    } catch (e: ExceptionBase) {
      timeout.value = (store.recoverValue(ssl.value, true) as Number).toInt()
    }
  }
}
