/*
 * Scrolls one node along a single axis. dispatchScroll lets the nested-scroll parent consume part
 * of a delta before and after the node's own receiver takes its axis share, and onFling drops the
 * cross-axis velocity and routes the fling through the overscroll handler when one applies. scroll
 * stores the receiver that the target hands out in scope, so scrollByAction reaches the live
 * scroll only while a scroll or fling block runs; otherwise it goes to NoOpScrollReceiver. Offsets
 * and velocities pack raw float bits, with x in the high 32 bits and y in the low 32.
 */
package unnamed

import android.view.ViewTreeObserver
import java.lang.reflect.Method
import kotlin.math.abs
import kotlin.math.atan2

/**
 * Scroll and fling logic for one scrollable node: passes deltas through nested scrolling,
 * applies the orientation and reverse direction, and runs flings through the overscroll handler.
 */
class FlingScroller(
    var target: ScrollTarget,
    var overscroll: OverscrollHandler?,
    var flingHandler: FlingHandler,
    var orientation: Orientation,
    var reverseDirection: Boolean,
    var nestedScroll: NestedScrollLink,
    val node: ScrollNode,
    val eventSink: ScrollEventSink,
) {
    /**
     * Set only inside fling; the finally block resets it even when the fling throws or is
     * cancelled.
     */
    var isFlinging: Boolean = false
    var latestSource: Int = 1
    /**
     * Replaced by scroll each time the target runs a block.
     */
    var scope: ScrollDeltaReceiver = NoOpScrollReceiver
    val connection: ScrollConnection = ScrollConnection(this)
    val scrollByAction: (Float) -> Float = { delta -> scope.scrollBy(delta) }

    /**
     * The handler's return value replaces remaining after each call, so the returned velocity is
     * whatever the fling left unconsumed.
     */
    suspend fun fling(velocity: Long): PackedVelocity {
        var remaining = velocity
        isFlinging = true
        try {
            scroll(ScrollPriority.Default) { receiver ->
                remaining = flingHandler.performFling(receiver, remaining)
            }
        } finally {
            isFlinging = false
        }
        return PackedVelocity(remaining)
    }

    /**
     * False only when the target can scroll in neither direction and no overscroll effect is
     * running, for example a list whose content all fits on screen. In that case the fling skips
     * the handler.
     */
    fun shouldApplyOverscroll(): Boolean {
        if (!target.canScrollForward && !target.canScrollBackward) {
            val handler = overscroll
            if (handler == null || !handler.isInProgress) {
                return false
            }
        }
        return true
    }

    suspend fun onFling(velocity: PackedVelocity, skipFling: Boolean) {
        if (skipFling && flingHandler is FlingHandler) {
            return
        }
        // Keep only the velocity component along the scroll axis.
        val axisVelocity = if (orientation == Orientation.Horizontal) velocity.copy(y = 0.0f) else velocity.copy(x = 0.0f)
        // Wraps fling so the overscroll handler can run it with the velocity it leaves over.
        val performFling: suspend (PackedVelocity) -> PackedVelocity = { available -> fling(available.packed) }
        val handler = overscroll
        if (handler != null && shouldApplyOverscroll()) {
            handler.applyToFling(axisVelocity, performFling)
        } else {
            performFling(axisVelocity)
        }
    }

    /** Scrolls by [delta], letting the parent consume before and after; returns the total consumed. */
    fun dispatchScroll(receiver: ScrollDeltaReceiver, delta: PackedOffset, source: Int): PackedOffset {
        val parent = nestedScroll.node?.parentNode()
        // With no parent, nothing is consumed before the node scrolls.
        val consumedBefore = if (parent != null) parent.preScroll(source, delta) else PackedOffset(0L)
        val available = delta - consumedBefore
        val axisAvailable = if (orientation == Orientation.Horizontal) available.copy(y = 0.0f) else available.copy(x = 0.0f)
        // Reversal is applied before the receiver and again after, so consumed stays in the
        // caller's direction. For example, with a vertical axis and reverseDirection set, an
        // available y of -10 becomes 10. If the receiver consumes 6, that gives (0, 6), which is
        // reported as (0, -6).
        val consumed = reverseOffset(toOffset(receiver.scrollBy(axisValue(reverseOffset(axisAvailable)))))
        val scrollNode = node
        // Runs only when the node is attached. It calls the host view's hidden
        // dispatchOnScrollChanged so that tree-observer scroll listeners fire, and caches the
        // reflected method on HostView after the first lookup.
        if (scrollNode.isAttached) {
            val viewTreeObserver: ViewTreeObserver = (requireHostView(scrollNode) as HostView).viewTreeObserver
            try {
                var method: Method? = HostView.dispatchScrollChangedMethod
                if (method == null) {
                    method = viewTreeObserver.javaClass.getDeclaredMethod("dispatchOnScrollChanged")
                    method.isAccessible = true
                    HostView.dispatchScrollChangedMethod = method
                }
                method!!.invoke(viewTreeObserver)
            } catch (e: Exception) {
                // Ignored when the hidden method is unavailable.
            }
        }
        // The part neither the parent nor the node took; the parent's postScroll is offered it.
        val left = available - consumed
        val postParent = nestedScroll.node?.parentNode()
        val consumedAfter = if (postParent != null) postParent.postScroll(source, consumed, left) else PackedOffset(0L)
        return consumedBefore + consumed + consumedAfter
    }

    fun reverseIfNeeded(value: Float): Float = if (reverseDirection) value * -1.0f else value

    fun reverseOffset(offset: PackedOffset): PackedOffset {
        if (reverseDirection) {
            return -1.0f * offset
        }
        return offset
    }

    suspend fun scroll(priority: ScrollPriority, block: suspend (ScrollDeltaReceiver) -> Unit) {
        target.scroll(priority) { receiver ->
            scope = receiver
            block(receiver)
        }
    }

    /** The component of [offset] along the scroll axis. */
    fun axisValue(offset: PackedOffset): Float =
        Float.fromBits((if (orientation == Orientation.Horizontal) offset.packed shr 32 else offset.packed and 0xffffffffL).toInt())

    /** An offset holding [value] on the scroll axis and zero on the other. */
    fun toOffset(value: Float): PackedOffset {
        // Zero packs to 0L on either axis.
        if (value == 0.0f) {
            return PackedOffset(0L)
        }
        if (orientation == Orientation.Horizontal) {
            // For a horizontal axis the value goes in the high bits (x) and y is zero.
            return PackedOffset((value.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL))
        }
        val zeroBits = 0.0f.toRawBits().toLong()
        return PackedOffset((value.toRawBits().toLong() and 0xffffffffL) or (zeroBits shl 32))
    }

    /** The axis component of [offset] if its dominant direction matches the orientation, else 0. */
    fun dominantAxisValue(offset: PackedOffset): Float {
        val yBits = (0xffffffffL and offset.packed).toInt()
        val absY = abs(Float.fromBits(yBits))
        val xBits = (offset.packed shr 32).toInt()
        val angle = atan2(absY, abs(Float.fromBits(xBits))).toDouble()
        val currentOrientation = orientation
        // An angle of at least π/4 means |y| ≥ |x|, so an exact diagonal counts as vertical. For
        // example, (3, 4) gives atan2(4, 3) ≈ 0.93, which returns 4 on a vertical axis and 0 on a
        // horizontal one.
        if (angle >= 0.7853981633974483) {
            if (currentOrientation == Orientation.Vertical) {
                return Float.fromBits(yBits)
            }
            return 0.0f
        }
        if (currentOrientation == Orientation.Horizontal) {
            return Float.fromBits(xBits)
        }
        return 0.0f
    }
}
