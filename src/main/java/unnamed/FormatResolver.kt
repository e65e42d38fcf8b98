package unnamed

/**
 * A loaded catalogue: its items in load order, the cache key of its source, and the categories of
 * each kind.
 */
class FormatResolver(
    @JvmField val items: List<Any?>,
    @JvmField val cacheKey: String,
    @JvmField val categories: Map<ContentType, List<Any?>>,
) {
    companion object {
        @JvmStatic
        fun create(items: List<Any?>, cacheKey: String, categories: Map<ContentType, List<Any?>>) =
            FormatResolver(items, cacheKey, categories)
    }
}

/** Receives the catalogue while it loads, first with the live channels alone. */
fun interface CatalogListener {
    fun onUpdate(catalog: FormatResolver)
}
