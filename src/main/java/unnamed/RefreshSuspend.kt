package unnamed

/** Runs one of the tasks of the owner's controller; [kind] selects which. */
class RefreshSuspend(
    @JvmField val owner: RefreshOwner,
    @JvmField val kind: Int,
) {
    suspend fun invoke(scope: TaskScope) {
        // Kind 0 executes the refresh task; every other kind awaits the sync task.
        when (kind) {
            0 -> owner.controller.refreshTask.execute()
            else -> owner.controller.syncTask.await()
        }
    }
}
