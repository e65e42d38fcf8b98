/*
 * Works in one of two modes chosen by the constructor. The no-argument form collects indices into
 * a SparseBooleanArray: call add any number of times, then build once. The other form wraps a
 * FlingScroller, and built acts as its enabled flag. Only when that flag is true do the TimeSource
 * overrides consult the scroller; otherwise they return zero.
 */
package unnamed

import android.util.SparseBooleanArray

class IndexSetBuilder : TimeSource {
    val set: Any
    var built = false

    constructor() {
        set = SparseBooleanArray()
    }

    constructor(scene: FlingScroller, enabled: Boolean) {
        set = scene
        built = enabled
    }

    fun add(i: Int) {
        StateChecks.checkState(!built)
        (set as SparseBooleanArray).append(i, true)
    }

    fun build(): CheckedItems {
        StateChecks.checkState(!built)
        // Setting built makes any later add or build fail checkState.
        built = true
        return CheckedItems(set as SparseBooleanArray)
    }

    override fun computeOffset(i: Int, l: Long, l1: Long): Long {
        if (built) {
            val scroller = set as FlingScroller
            // While the scroller state is live, or when disabled, the offset is 0.
            if (!scroller.state.isLive) {
                return scroller.toPackedOffset(
                    scroller.applyDirection(
                        scroller.state.getOffsetForIndex(scroller.applyDirection(scroller.toFloatOffset(l1)))
                    )
                )
            }
        }
        return 0L
    }

    override suspend fun postFling(holder: Long, duration: Long): PackedValue {
        if (!built) return PackedValue(0L)
        val scroller = set as FlingScroller
        // A fling starts only if none is running; the result is duration plus what it consumed.
        val consumed = if (!scroller.isFlinging) scroller.fling(duration) else PackedValue(0L)
        return PackedValue(duration) + consumed
    }
}
