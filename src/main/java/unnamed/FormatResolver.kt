package unnamed

/**
 * A loaded catalogue: its items in load order, the cache key of its source, the categories of
 * each kind, and the address of its TV guide when the list names one (an M3U list's url-tvg).
 * PlaylistRepository calls it SourceState.
 */
class FormatResolver(
    @JvmField val items: List<StreamItem>,
    @JvmField val cacheKey: String,
    @JvmField val categories: Map<ContentType, List<Any?>>,
    @JvmField val guideUrl: String? = null,
) {
    /** Where the catalogue came from: its cache key and guide address. */
    val source: CatalogSource get() = CatalogSource(cacheKey, guideUrl)

    /** The live channels, as a catalogue of their own. */
    val live: FormatResolver by lazy {
        FormatResolver(items.filter { it.isLive }, cacheKey, mapOf(ContentType.LIVE to categories[ContentType.LIVE].orEmpty()), guideUrl)
    }

    /** The episodes the list itself holds (an M3U list), by series id. */
    val series: Map<String, List<StreamItem>> by lazy {
        items.filter { it.type == ContentType.SERIES && it.seriesId != null && it.url.isNotEmpty() }.groupBy { it.seriesId }
    }

    /**
     * The items of [type] in load order, and those of each of its categories; an M3U list's
     * episodes stand in their series' details ([series]), not here.
     */
    fun resolve(type: ContentType): SourceResult {
        val items = items.filter { it.type == type && (it.seriesId == null || it.url.isEmpty()) }
        return SourceResult(items, items.groupBy { it.category ?: "" }.mapValues { Group(it.value) })
    }

    companion object {
        @JvmStatic
        fun create(items: List<Any?>, cacheKey: String, categories: Map<ContentType, List<Any?>>, guideUrl: String? = null) =
            FormatResolver(items.filterIsInstance<StreamItem>(), cacheKey, categories, guideUrl)

        /**
         * A catalogue of [items] from [source]; with no [categories] given, each kind's categories
         * are those of its items, in the order they first appear.
         */
        @JvmStatic
        fun build(items: List<StreamItem>, source: CatalogSource, categories: Map<ContentType, List<Any?>>) =
            FormatResolver(items, source.cacheKey, categories.ifEmpty { categoriesOf(items) }, source.guideUrl)

        @JvmStatic
        fun categoriesOf(items: List<StreamItem>): Map<ContentType, List<Any?>> = ContentType.values().associateWith { type ->
            items.filter { it.type == type }.map { it.category as Any? }.distinct()
        }
    }
}

/** Where a catalogue came from: the cache key of its source and the address of its TV guide. */
data class CatalogSource(@JvmField val cacheKey: String, @JvmField val guideUrl: String?)

/** The items of one kind of a catalogue and its categories by name (FormatResolver.resolve). */
class SourceResult(@JvmField val items: List<StreamItem>, @JvmField val groups: Map<String, Group>)

/** The items of one category. */
class Group(@JvmField val items: List<StreamItem>)

/** The number of live channels, movies and series of [catalog]. */
fun countPlaylist(catalog: FormatResolver): ServerCounts {
    val counts = ContentType.values().map { type -> catalog.resolve(type).items.size }
    return ServerCounts(counts[0], counts[1], counts[2])
}

/** Receives the catalogue while it loads, first with the live channels alone. */
fun interface CatalogListener {
    fun onUpdate(catalog: FormatResolver)
}
