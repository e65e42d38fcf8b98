package unnamed

// Flow that collects upstream through a TransformCollector of the selected variant.
class FlowTransformRunner(
    val upstream: FlowSource,
    val transform: TransformFn,
    val kind: Int,
) : hs0 {

    override suspend fun g(collector: is0) {
        // Kinds other than 0, 1 and 2 use variant 3.
        upstream.g(TransformCollector(collector, transform, if (kind in 0..2) kind else 3))
    }
}
