/*
 * Fills the client's host-list holder, preferring a cache file younger than twelve hours and
 * otherwise downloading the list. A download is stored in the holder and written back to the cache
 * file. If loading fails and the holder is still empty, a fallback list is stored.
 */
package unnamed

import java.io.File
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

class HostListUpdater(
    private val force: Boolean,
    private val client: HostListClient,
    private val cacheFile: File,
    private val cacheTag: String,
    private val sources: List<HostSource>,
    private val listUrl: String,
) {
    suspend fun update(scope: TaskScope) {
        val state = client.hosts as ValueHolder

        // A cached list is published even when stale, so readers have data during the download;
        // force skips the file entirely.
        val cached = if (force) null else readCache()
        if (cached != null) {
            state.set(cached.first)
            val age = System.currentTimeMillis() - cached.second
            // 43200000 ms is twelve hours; negative ages from a future timestamp also trigger a
            // download.
            if (age in 0 until 43200000L) return
        }

        try {
            // TLDs and patterns are lowercased into sets, so duplicates collapse and sources
            // without a TLD are skipped.
            val tlds = sources.mapNotNullTo(HashSet()) { source ->
                source.tld?.lowercase(Locale.ROOT)
            }
            val globalRules = sources.mapTo(HashSet()) { source ->
                source.pattern.lowercase(Locale.ROOT)
            }
            val invalidationId = System.currentTimeMillis()
            val job = ContextChecks.jobOf(coroutineContext)
            val hosts: HostList = Requests.fetch(
                client.requestClient as RequestClient,
                listUrl,
                ResponseHandler(tlds, globalRules, invalidationId, job, 1)
            )
            // Checks for cancellation after the fetch, so a cancelled update does not replace the
            // list.
            ContextChecks.ensureActive(scope.context())
            state.set(hosts)
            try {
                HostListClient.writeCache(cacheFile, cacheTag, hosts)
            } catch (e: Exception) {
                // A failed cache write keeps the freshly loaded list.
            }
        } catch (e: CancellationException) {
            // Rethrown so the generic handler below does not swallow cancellation.
            throw e
        } catch (e: Exception) {
            // Keep the local fallback if both the cache and the download fail.
            if (state.getValue() == null) {
                state.set(HostList.FALLBACK)
            }
        }
    }

    /**
     * Expects the tag on the first line, a millisecond timestamp on the second, and the host list
     * after that; any mismatch or exception yields null.
     */
    private fun readCache(): ValuePair<HostList, Long>? {
        return try {
            if (!cacheFile.exists()) return null
            cacheFile.bufferedReader(Encodings.DEFAULT).use { reader ->
                if (reader.readLine() != cacheTag) return@use null
                val timestamp = reader.readLine()?.toLongOrNull() ?: return@use null
                val hosts = HostListParser.parse(OnceSequence(ReaderSource(1, reader)))
                ValuePair(hosts, timestamp)
            }
        } catch (e: Exception) {
            null
        }
    }
}
