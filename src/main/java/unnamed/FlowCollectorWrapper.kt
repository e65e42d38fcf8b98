package unnamed

/**
 * Forwards values to [delegate]. Kind 0 drops a value equal to the last one kept in
 * [sharedState]; kind 1 stores any failure thrown by [delegate] in [sharedState] and rethrows it.
 */
class FlowCollectorWrapper : ValueCollector {

    @JvmField val kind: Int

    @JvmField val delegate: ValueCollector
    @JvmField val sharedState: ValueRef

    /** Variant that drops repeated values. */
    constructor(
        source: DistinctFlow,
        sharedState: ValueRef,
        delegate: ValueCollector,
    ) {
        this.kind = 0
        this.delegate = delegate
        this.sharedState = sharedState
    }

    /** Variant that records a failure thrown by [delegate]. */
    constructor(delegate: ValueCollector, sharedState: ValueRef) {
        this.kind = 1
        this.delegate = delegate
        this.sharedState = sharedState
    }

    override suspend fun collect(value: Any?) {
        when (kind) {
            0 -> {
                // NO_VALUE means nothing has been kept yet, so the first value always passes.
                val current: Any? = sharedState.value
                // If the emitted value equals the current value, ignore it.
                if (current === FlowMarkers.NO_VALUE || current != value) {
                    // The kept value is updated before forwarding, so it counts as seen even if
                    // the delegate throws.
                    sharedState.value = value
                    delegate.collect(value)
                }
            }
            else -> {
                try {
                    delegate.collect(value)
                } catch (frame: Throwable) {
                    // The failure is stored before rethrowing so holders of sharedState can see
                    // it.
                    sharedState.value = frame
                    throw frame
                }
            }
        }
    }
}
