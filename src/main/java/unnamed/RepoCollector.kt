/*
 * Two entry points into a transform-latest operator. One applies its transform to a single value.
 * The other collects the upstream through a LatestCollector that gets a fresh PreviousJobRef for
 * each collection.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun repoCollector(
    operator: TransformLatestFlow,
    collector: FlowCollector<Any?>,
    value: Any?
) {
    operator.transform(collector, value)
}

internal suspend fun repoCollectorWith(
    scope: CoroutineScope,
    operator: TransformLatestFlow,
    collector: FlowCollector<Any?>
) {
    val previous = PreviousJobRef()
    val upstream = operator.upstream
    upstream.collect(LatestCollector(previous, scope, operator, collector, 0))
}
