/*
 * Provides a pixel-density scope tied to an input node and acts as a continuation that the node
 * holds among its handlers. Every unit conversion reads the density or font scale from the node.
 * awaitLayoutDirection records a pending continuation and the requested pass. runWithTimeout can
 * fail that continuation and starts a delayed call on the node's coroutine scope for the length of
 * a block. deliver unregisters this object from the node and then resumes the bound context.
 */
package unnamed

/**
 * Density scope and continuation bound to an [InputNode]. Density conversions go to the
 * node; on completion it unregisters from the node and resumes [context].
 */
class Emitter(
    @JvmField val outer: InputNode,
    @JvmField val context: PendingContinuation,
) : PixelDensity, TaskContinuation {

    @JvmField val delegate: InputNode = outer
    @JvmField var continuation: PendingContinuation? = null
    @JvmField var layoutDirection: EventPass = EventPass.Main

    /**
     * Computed here rather than forwarded; with density 2, a value of 10 gives 5.
     */
    override fun toDp(dimension: Float): Float = dimension / delegate.getDensity()

    override fun toPxFromSp(sp: Long): Float = delegate.toPxFromSp(sp)

    override fun toPx(dimension: Float): Int = delegate.toPx(dimension)

    fun awaitLayoutDirection(
        direction: EventPass,
        cont: ContinuationFrame,
    ): Any? {
        // The pass is stored before the continuation, so a reader that sees the continuation also
        // sees its pass.
        val pending = PendingContinuation(1, ContinuationHelpers.intercepted(cont))
        pending.prepare()
        layoutDirection = direction
        continuation = pending
        return pending.getResult()
    }

    override fun getDensity(): Float = delegate.getDensity()

    // Half of the amount by which the minimum size exceeds the node size, per axis, packed as two floats.
    fun calculateCenteredOffset(): Long {
        val style: StyleConfig = ScopeKt.requireNode(outer).styleConfig
        val padding: Long = outer.toPxFromDp(style.getMinimumSize())
        val size: Long = outer.size
        // The minimum size's high half is read as float bits and the node size's high half as an
        // int; a minimum of 10.0 and a size of 4 give 3.0, and a larger size clamps to 0.
        val f = Math.max(0.0f, Float.fromBits((padding shr 32).toInt()) - (size shr 32).toInt()) / 2.0f
        val f2 = Math.max(0.0f, Float.fromBits((padding and 0xFFFF_FFFFL).toInt()) - (size and 0xFFFF_FFFFL).toInt()) / 2.0f
        return (f.toRawBits().toLong() shl 32) or (f2.toRawBits().toLong() and 0xFFFF_FFFFL)
    }

    override fun toPxFromDp(dp: Long): Long = delegate.toPxFromDp(dp)

    fun getTextStyle(): StyleConfig = ScopeKt.requireNode(outer).styleConfig

    override fun getHolder(): TaskContext = DefaultDispatcher.INSTANCE

    override fun deliver(value: Any?) {
        // The handler is removed under the node's lock, but the context is resumed outside it.
        synchronized(outer.lock) {
            outer.handlers.remove(this)
        }
        context.deliver(value)
    }

    suspend fun runWithTimeout(
        delayMillis: Long,
        block: suspend Emitter.() -> Any?,
    ): Any? {
        // A delay of zero or less fails any pending continuation at once, yet the timer is still
        // launched.
        if (delayMillis <= 0L) {
            val pending = continuation
            if (pending != null) {
                val timeout = EventTimeoutException(delayMillis)
                pending.deliver(FailureResult(timeout))
            }
        }
        val timeoutJob = CoroutineLauncher.launchWithDefaults(
            outer.getCoroutineScope(),
            null,
            DelayedCallLambda(delayMillis, this, null),
            3,
        )
        try {
            return block()
        } finally {
            // The timer is cancelled however the block ends, so it cannot fire afterwards.
            timeoutJob.cancel(TimeoutCancellation.INSTANCE)
        }
    }

    override fun toSpFromPx(px: Long): Float = delegate.toSpFromPx(px)

    suspend fun runWithTimeoutOrNull(
        delayMillis: Long,
        block: suspend Emitter.() -> Any?,
    ): Any? {
        return try {
            runWithTimeout(delayMillis, block)
        } catch (e: EventTimeoutException) {
            null
        }
    }

    override fun toDpFromInt(value: Int): Float = delegate.toDpFromInt(value)

    override fun getFontScale(): Float = delegate.getFontScale()

    override fun toSp(px: Float): Long = delegate.toSp(px)

    override fun toPxFromEm(em: Float): Long = delegate.toPxFromEm(em)

    override fun toDpFromSp(sp: Long): Long = delegate.toDpFromSp(sp)

    override fun toPxScaled(dp: Float): Float = delegate.getDensity() * dp
}
