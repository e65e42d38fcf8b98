/*
 * Packs startX's raw bits into the high 32 bits and startY's into the low 32 bits of one Long. It
 * dispatches that Long as a scrubber scroll delta to owner's interestedScreens.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DispatchOffsetCoroutine(
  private val owner: ScrubberHost,
  private val startX: Float,
  private val startY: Float
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    ScrubberScroll.dispatchOnScrubberScrollDelta(
      owner.interestedScreens,
      (startX
        .toRawBits()
          .toLong() shl
          32) or
        (startY.toRawBits().toLong() and 0xFFFFFFFFL)
    )
  }
}
