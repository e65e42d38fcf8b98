package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The browse state of one kind of the catalogue (AccountViewModel.stateFor): what is listed
 * ([selection]), the search [query] and the sort order ([state]), and the items these give,
 * filtered and sorted by SearchResultsSorter over the catalogue, the favourites and the locks.
 */
class ViewModelHolder(
    @JvmField val contentType: ContentType,
    sources: StateFlow<FormatResolver?>,
    favorites: StateFlow<Set<String>>,
    policy: StateFlow<LockPolicy>,
    scope: CoroutineScope,
) {
    @JvmField val selection = MutableStateFlow<QueryMode>(ModeAll)
    @JvmField val query = MutableStateFlow("")
    @JvmField val state = MutableStateFlow(ValueItem.RECENT)

    /** Category names of this kind, in the catalogue's order. */
    @JvmField val categories: StateFlow<List<String>> = sources.map { catalog ->
        catalog?.categories?.get(contentType).orEmpty().filterIsInstance<String>()
    }.stateIn(scope, SharingStarted.Eagerly, emptyList())

    @Suppress("UNCHECKED_CAST")
    @JvmField val items: StateFlow<List<StreamItem>> = combine(
        sources, combine(selection, state) { mode, order -> mode to order }, query, favorites, policy,
        SearchResultsSorter(this, null) as suspend (FormatResolver?, Pair<QueryMode, ValueItem>, String, Set<String>, Matcher) -> List<StreamItem>,
    ).flowOn(Dispatchers.Default).stateIn(scope, SharingStarted.Eagerly, emptyList())

    /** [items] less those of the categories [matcher] matches (the locked ones). */
    fun filterItems(items: List<StreamItem>, matcher: Matcher): List<StreamItem> =
        items.filter { !matcher.matches(contentType, it.category) }
}
