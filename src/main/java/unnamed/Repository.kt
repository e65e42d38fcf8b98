/*
 * Wraps a DensityScale so that every density, font scale and unit conversion is forwarded
 * unchanged to delegate, and adds a completion gate built from pending and two flags. awaitReset()
 * takes pending and clears both flags. complete() or cancel() then sets its flag and releases
 * pending, which lets a waiting awaitCompletion() go on. awaitCompletion() returns true only when
 * the wait ended through complete().
 */
package unnamed

class Repository(
    val delegate: DensityScale
) : DensityScale {

    val pending: LockScope = LockScope()

    var completed: Boolean = false
    var cancelled: Boolean = false

    override val density: Float
        get() = delegate.density

    override val fontScale: Float
        get() = delegate.fontScale

    override fun roundToPx(value: Float): Int {
        return this.delegate.roundToPx(value)
    }

    override fun toDp(value: Float): Float {
        return this.delegate.toDp(value)
    }

    override fun toDpSize(value: Long): Long {
        return this.delegate.toDpSize(value)
    }

    override fun toPx(value: Float): Float {
        return this.delegate.toPx(value)
    }

    override fun toPxSize(value: Long): Long {
        return this.delegate.toPxSize(value)
    }

    override fun toSp(value: Float): Long {
        return this.delegate.toSp(value)
    }

    override fun toSpSize(value: Float): Long {
        return this.delegate.toSpSize(value)
    }

    override fun textToPx(value: Long): Float {
        return this.delegate.textToPx(value)
    }

    override fun textToDp(value: Long): Float {
        return this.delegate.textToDp(value)
    }

    override fun intToDp(value: Int): Float {
        return this.delegate.intToDp(value)
    }

    fun cancel() {
        cancelled = true

        // The isLocked check keeps unlock from being called when pending is not held, for example
        // when cancel() follows complete().
        if (pending.isLocked) {
            pending.unlock(null)
        }
    }

    fun complete() {
        completed = true

        if (pending.isLocked) {
            pending.unlock(null)
        }
    }

    suspend fun awaitCompletion(): Boolean {
        // Only waits while neither complete() nor cancel() has been called.
        if (!completed && !cancelled) {
            // Taking pending and releasing it at once waits for complete() or cancel() to free it,
            // without leaving it held afterwards.
            pending.lock()
            pending.unlock(null)
        }

        return completed
    }

    suspend fun awaitReset() {
        // pending stays held after this returns, so a later awaitCompletion() waits for the next
        // complete() or cancel().
        pending.lock()
        completed = false
        cancelled = false
    }
}
