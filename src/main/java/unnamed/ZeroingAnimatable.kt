package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

class ZeroingAnimatable(bundle: ValueBundle) {
    var isAnimating = false
    var value = 0f
    val spec: ValueSpec = bundle.createSpec(Converters.floatConverter)
    var lastTimeNanos: Long = Long.MIN_VALUE
    var velocity: ZeroValue = ZERO


    suspend fun animateToZero(frameHandler: KeyHandler, afterFrame: FrameDoneCallback) {
        // A second run while one is in progress is refused: both would step the same value, and
        // whichever ended first would reset the shared state.
        if (isAnimating) {
            throw IllegalStateException("animateToZero called while previous animation is running")
        }

        // With no duration scale in the context, frames run at scale 1.
        val durationScale = coroutineContext[DurationScaleElement.Key]?.scale() ?: 1f

        isAnimating = true
        try {
            // Step frame by frame until the value is within 0.01 of zero; a scale of zero allows only one step
            while (abs(value) >= 0.01f) {
                FrameClocks.of(coroutineContext).awaitFrame(ZeroingFrameCallback(this, durationScale, frameHandler))
                afterFrame()
                if (durationScale == 0f) break
            }

            // One more frame settles whatever is left
            if (abs(value) != 0f) {
                // This also runs when the loop stopped early for a zero scale.
                FrameClocks.of(coroutineContext).awaitFrame(FrameCallbacks(11, this, frameHandler))
                afterFrame()
            }
        } finally {
            // Cleanup: Reset state regardless of completion or cancellation
            lastTimeNanos = Long.MIN_VALUE
            velocity = ZERO
            isAnimating = false
        }
    }

    companion object {
        val ZERO = ZeroValue(0f)
    }
}
