/*
 * Runs block once with a ContextCollector that pairs the flow with the scope's context.
 */
package unnamed

class ScopedCollectorLauncher(
    private val block: suspend (ContextCollector) -> Unit,
    private val flow: ValueCollector,
) {
    suspend fun launch(scope: TaskScope) {
        block(ContextCollector(flow, scope.context()))
    }
}
