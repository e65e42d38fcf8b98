/*
 * Loads from the source, runs each pending step of the request on a collector holding that data,
 * sets the flag between two scope calls and returns the value's hash, the counter reading and the
 * value.
 */
package unnamed

class CombinedLoadUseCase(
    private val source: ViewModelHost,
    private val factory: LoadFactory,
    private val request: LoadRequest,
) {
    suspend fun invoke(): LoadResult {
        val scope = mz1()
        val job = BooleanFlag()
        val result = ValueHolder()
        result.value = (source.load(true, factory) as LoadResult).data
        val collector = CombinedCollector(scope, job, result, source)
        val steps = request.pendingSteps as List<*>?
        if (steps != null) {
            for (step in steps) {
                (step as suspend (Any?) -> Any?)(collector)
            }
        }
        // Steps run once: a later call finds null and skips the loop.
        request.pendingSteps = null
        // Marks completion while holding the lock.
        scope.e()
        try {
            job.value = true
        } finally {
            scope.g(null)
        }
        val value = result.value
        val hash = value?.hashCode() ?: 0
        val counter = source.counter()
        val intValue = (counter.read() as Number).toInt()
        return LoadResult(hash, intValue, value)
    }
}
