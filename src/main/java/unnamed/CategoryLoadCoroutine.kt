/*
 * Fetches one source's streams while its category names load concurrently, then replaces each
 * item's category id with its name. Items and names go into the shared maps. A failure other than
 * cancellation is recorded, and the source is left empty. Progress is then marked final, and a
 * merged catalog is published only while some session source still lacks items.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/** Charge les contenus d'une source avec leurs catégories, puis publie l'état du catalogue. */
fun categoryLoadCoroutine(
    session: IptvSession,
    api: PortalApi,
    source: CategorySource,
    categoriesByMode: ConcurrentHashMap<Mode, List<String>>,
    errors: MutableList<Exception>,
    itemsByMode: ConcurrentHashMap<Mode, List<MediaItem>>,
    progress: LoadProgress,
    lock: Any,
    sink: CatalogSink,
): suspend CoroutineScope.() -> Unit = {
    val categories = async { loadCategoryNames(session, api, source) }
    val items = try {
        val streams = fetchStreams(
            session.client,
            api.endpoint(source.action),
            2,
            StreamParser(source.pageSize, source.mode, api) { count: Int ->
                progress.update(source.kind, count, false)
            },
        )
        val names = categories.await()
        categoriesByMode[source.mode] = names.values.toList()
        // An id missing from the names map gets the default label.
        streams.map { item -> item.copy(category = names[item.category] ?: "Sans catégorie") }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so it stops the coroutine instead of being recorded as an
        // error.
        throw e
    } catch (e: Exception) {
        // The category load may still be running, so it is stopped here.
        categories.cancel()
        errors.add(e)
        emptyList()
    }

    itemsByMode[source.mode] = items
    progress.update(source.kind, items.size, true)
    if (items.isNotEmpty()) {
        val sources = session.sources
        // Publie un état intermédiaire tant qu'au moins une source n'est pas encore chargée.
        if (sources.any { !itemsByMode.containsKey(it.mode) }) {
            synchronized(lock) {
                sink.publish(catalogState(mergeItems(session, itemsByMode), api.profile(), categoriesByMode.toMap()))
            }
        }
    }
}
