package unnamed

/** Passes [key] and the name of [value] to the page repository; [kind] selects the call. */
class PageLoadSuspend(
    @JvmField val store: PageLoad,
    @JvmField val key: String,
    @JvmField val value: NamedItem,
    @JvmField val kind: Int,
) {
    suspend fun invoke(scope: TaskScope) {
        val name = value.name()
        // Kind 0 adds the key and name; every other kind removes them.
        when (kind) {
            0 -> store.repository.add(key, name)
            else -> store.repository.remove(key, name)
        }
    }
}
