/*
 * A layout modifier that stores the packed constraints of each measure pass and lets coroutines
 * wait for them. awaitConstraints suspends while the stored value passes
 * PackedConstraints.isConstraintsValid. setConstraints resumes every waiter once a value failing
 * that check arrives. The waiter then converts width and height into SizeLimits, with
 * Int.MAX_VALUE mapped to an unbounded dimension.
 */
package unnamed

import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

internal class ConstraintsMeasurer : ConstraintsAwaiter, MeasureModifier {
  @JvmField
  var constraints: Long = 0L
  /**
   * Must be assigned before awaitConstraints suspends or setConstraints receives a value failing
   * the check, or access throws.
   */
  lateinit var continuations: ArrayList<Continuation<Unit>>

  override suspend fun awaitConstraints(): SizeLimits {
    if (PackedConstraints.isConstraintsValid(constraints)) {
      var continuation: CancellableContinuation<Unit>? = null
      try {
        suspendCancellableCoroutine<Unit> {
          continuation = it
          continuations.add(it)
        }
      } finally {
        // Runs on resume and on cancellation alike; continuation stays null if suspension never
        // registered it.
        continuations.remove(continuation)
      }
    }
    val current = constraints
    val width = PackedConstraints.packConstraintsWidth(current)
    // A width of 100 becomes ConstraintsHolder(100) after requireValid, while Int.MAX_VALUE
    // becomes ConstraintsDefault.
    val maxWidth: DimensionValue =
      if (width != Int.MAX_VALUE) {
        ConstraintsHolder.requireValid(width)
        ConstraintsHolder(width)
      } else {
        UnboundedDimension.ConstraintsDefault
      }
    val height = PackedConstraints.packConstraintsHeight(current)
    val maxHeight: DimensionValue =
      if (height != Int.MAX_VALUE) {
        ConstraintsHolder.requireValid(height)
        ConstraintsHolder(height)
      } else {
        UnboundedDimension.ConstraintsDefault
      }
    return SizeLimits(maxWidth, maxHeight)
  }

  override fun measure(
    scope: MeasureContext,
    measurable: MeasurableItem,
    constraints: Long
  ): MeasureOutcome {
    // Stored before measuring, so any waiters are released during this pass.
    setConstraints(constraints)
    val placeable = measurable.measure(constraints)
    return scope.layout(placeable.width, placeable.height, emptyMap()) {
      placeable.placeAll()
    }
  }

  fun setConstraints(constraints: Long) {
    this.constraints = constraints
    if (!PackedConstraints.isConstraintsValid(constraints)) {
      val oldContinuations = continuations
      if (!oldContinuations.isEmpty()) {
        // The field gets a fresh list before resuming, so each waiter's finally removes from the
        // new list, not the one being iterated.
        continuations = ArrayList()
        for (cont in oldContinuations) {
          cont.resume(Unit)
        }
      }
    }
  }
}
