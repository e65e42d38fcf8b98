/*
 * Moves position toward offset in passes until the controller reports that it is done. Each pass
 * measures the gap. If a drag is active or the gap is under threshold, the whole gap is applied at
 * once and controller.step decides whether to loop. Otherwise a threshold-sized jump is applied,
 * and the rest is animated for a time proportional to the remaining distance.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.sign

class ScrollSettleAction(
    private val offset: FloatHolder,
    private val position: StateHolder<AnimationSnapshot>,
    private val velocity: StateHolder<DragStatus>,
    private val threshold: Float,
    private val controller: SettleController,
    private val stepSize: Float,
    private val scope: FlingScroller,
) {
    suspend operator fun invoke(receiver: Receiver) {
        // Kept in a holder so that SettleCheck can request another pass from inside the animation.
        val again = BoolHolder().apply { value = true }
        while (again.value) {
            again.value = false
            val displacement = offset.value - (position.value.state.value as Number).toFloat()

            if (velocity.value.isActive || abs(displacement) < threshold) {
                controller.applyDelta(receiver, displacement)
                again.value = controller.step(velocity, offset, scope, position, 50L)
                continue
            }

            // Apply a threshold-sized step immediately, then animate towards the target
            val delta = displacement.sign * threshold
            controller.applyDelta(receiver, delta)

            val previous = position.value
            val moved = AnimationMath.copyWithValue(previous, (previous.state.value as Number).toFloat() + delta)
            position.value = moved
            // With 20 left and stepSize 0.5, this gives 40 ms; it is capped at 100.
            val durationMs = AnimationMath.roundToInt(
                abs(offset.value - (moved.state.value as Number).toFloat()) / stepSize
            ).coerceAtMost(100)

            val animated = position.value
            val target = offset.value
            val onSettled = SettleCheck(controller, velocity, offset, scope, again, 2)
            val start = FloatHolder()
            start.value = (animated.state.value as Number).toFloat()
            Animations.animateTo(
                animated,
                target,
                DurationSpec(durationMs, Easings.DEFAULT),
                FrameDeltaCallback(start, controller, receiver, onSettled, 5),
            )

            // The step gets 50 ms minus the animation time: 10 ms after a 40 ms animation,
            // negative above 50.
            if (!again.value) {
                again.value = controller.step(velocity, offset, scope, position, 50L - durationMs)
            }
        }
    }
}
