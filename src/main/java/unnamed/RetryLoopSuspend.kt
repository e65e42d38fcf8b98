package unnamed

/**
 * Resolves the count for [owner], then runs its reader; a failure is reported together
 * with the count and rethrown.
 */
class RetryLoopSuspend(
    @JvmField val owner: RetryLoop,
) {
    suspend fun invoke() {
        // The count is resolved before reading, so a failed read can be reported with it.
        val count: Int = if (owner.settings.mode == RetryMode.AUTOMATED) {
            val context: TaskContext = owner.executor.context
            (CoroutineLauncher.runInContext(context, RetryStep(owner, null, null)) as Number).toInt()
        } else {
            owner.counter().getCount()
        }
        try {
            owner.reader.read()
        } catch (e: Throwable) {
            // Report first, then rethrow, so callers still get the original failure.
            owner.failures.report(RetryFailure(e, count))
            throw e
        }
    }
}
