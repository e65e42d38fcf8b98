/*
 * Merges the given flows: one coroutine per flow sends (index, value) pairs into a shared channel,
 * and the last one to finish closes it. The loop keeps the latest value for each index in
 * targetIndices and reads the channel in batches. After each batch, once every index has produced
 * at least one value, it calls selector on the array with collector as receiver.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

suspend fun CoroutineScope.awaitAll(
  deferreds: Array<Flow<Any?>>,
  selector: suspend FlowCollector<Any?>.(Array<Any?>) -> Unit,
  collector: FlowCollector<Any?>
) {
  val n = deferreds.size
  // With no flows the selector is never called.
  if (n == 0) return

    val targetIndices = arrayOfNulls<Any>(n).apply { fill(ObjectsUtil.unsetValue, 0, n) }

    val placeholderBox = Channel<IndexedValue<Any?>>(n)

    val i = AtomicInteger(n)

    repeat(n) { idx ->
      launch {
        deferreds[idx].collect { emittedValue ->
          placeholderBox.send(IndexedValue(idx, emittedValue))
        }

        // The counter starts at n, so only the last collector to finish closes the channel.
        if (i.decrementAndGet() != 0) return@launch

        placeholderBox.close()
      }
    }

    // Round stamp per index; a second value for the same index ends the current batch
    val flagArr = ByteArray(n)

    // Counts indices that have not yet produced their first value; the selector runs only once
    // this reaches zero.
    var remainingEvents = n

    var currentStamp: Byte = 0

  while (true) {
    currentStamp = (currentStamp + 1).toByte()

    // Returns null once the channel is closed and drained, which ends the loop.
    var indexedValue = placeholderBox.receiveCatching().getOrNull() ?: break

    while (true) {
      val index = indexedValue.index

      val oldState = targetIndices[index]

      targetIndices[index] = indexedValue.value

      if (oldState === ObjectsUtil.unsetValue) remainingEvents--

      if (flagArr[index] == currentStamp) break

      flagArr[index] = currentStamp

      // A batch ends when the channel is momentarily empty.
      indexedValue = placeholderBox.tryReceive().getOrNull() ?: break
    }

    if (remainingEvents == 0) {
      collector.selector(targetIndices)
    }
  }
}
