/*
 * Animates one axis of the scroll: takes x or y of duration by orientation, runs it through
 * scrollController with a DragHandler, and writes the result into the same axis of track's value.
 */
package unnamed

class StepAnimationAction(
    private val source: FlingScroller,
    private val track: TrackTarget,
    private val duration: PackedValue,
) {
    suspend operator fun invoke(receiver: Receiver) {
        val dragHandler = DragHandler(source, receiver)
        val alignment = source.scrollController
        val holder = track.value
        val orientation = source.orientation

        val a = if (orientation == Orientation.Horizontal) duration.x else duration.y
        // applyDirection wraps both the input and the result of animate.
        val delta = source.applyDirection(alignment.animate(source.applyDirection(a), dragHandler))

        track.value = if (source.orientation == Orientation.Horizontal) {
            holder.copy(x = delta)
        } else {
            holder.copy(y = delta)
        }
    }
}
