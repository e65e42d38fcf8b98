package unnamed

/**
 * What a kind's browse grid lists (SearchResultsSorter): every item ([ModeAll]), the favourites
 * ([ModeSelected]), the hundred last added ([ModeRecent]) or one category ([ModeNamed]).
 */
sealed class QueryMode

object ModeAll : QueryMode()

object ModeSelected : QueryMode()

object ModeRecent : QueryMode()

class ModeNamed(@JvmField val name: String) : QueryMode()

/** A choice of the browse screen's category list: a category or a mode ([id]), shown as [label]. */
class Category(@JvmField val id: String, @JvmField val label: String, @JvmField val mode: QueryMode)

/**
 * What the browse grid's header shows (SeriesHeaderComposable): the label of the chosen category
 * ([selectedCategoryId] among [categories]) or the search [title], and the catalogue's load [status].
 */
class SeriesHeaderState(
    @JvmField val categories: List<Category>,
    @JvmField val selectedCategoryId: String?,
    @JvmField val title: String,
    @JvmField val contentType: ContentType,
    @JvmField val status: StatusState,
)
