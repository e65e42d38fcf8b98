package unnamed

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * How far one item was watched: its progress.json entry (key, kind, title, url, logo, group, pos, dur,
 * at). Keys are "m|" plus the item's content id.
 */
data class WatchProgress(
    @JvmField val key: String,
    @JvmField val kind: ContentType,
    @JvmField val title: String,
    @JvmField val url: String,
    @JvmField val logo: String?,
    @JvmField val group: String,
    @JvmField val positionMs: Long,
    @JvmField val durationMs: Long,
    @JvmField val updatedAt: Long,
) {
    /** Watched to the end: at least 95% of a known duration. */
    val isCompleted: Boolean
        get() = durationMs > 0 && positionMs * 100 >= durationMs * 95

    /** Worth resuming: started and not finished. */
    fun isResumable(): Boolean = positionMs > 0 && !isCompleted

    companion object {
        /** The item's content id: its VOD id, else its series id, else its catalogue id. */
        @JvmStatic
        fun contentId(item: StreamItem): String = item.vodId ?: item.seriesId ?: item.id.toString()

        @JvmStatic
        fun keyOf(item: StreamItem): String = "m|" + contentId(item)
    }
}

/**
 * Watch progress of the selected playlist, kept in memory in [state] and on disk in
 * rootDir/<playlist id>/progress.json (a JSON array of entries).
 */
class ProgressStore(@JvmField val rootDir: File) {
    @JvmField val mutableState = MutableStateFlow<Map<String, WatchProgress>>(emptyMap())
    @JvmField val state: StateFlow<Map<String, WatchProgress>> = mutableState.asStateFlow()

    private fun file(id: String) = File(File(rootDir, id), "progress.json")

    /**
     * Reads the playlist's entries into [state] on the IO dispatcher with ProfileSuspendLambda's
     * progress-file read; a missing or unreadable file gives none.
     */
    suspend fun load(id: String?) {
        @Suppress("UNCHECKED_CAST")
        val entries = if (id == null) emptyMap() else withContext(
            Dispatchers.IO, ProfileSuspendLambda(this, id, null, 8) as suspend CoroutineScope.() -> Map<String, WatchProgress>
        )
        mutableState.value = entries
    }

    /** Stores [entry] for the playlist [id], in memory first, then in its file. */
    suspend fun record(id: String, entry: WatchProgress) {
        val entries = mutableState.value + (entry.key to entry)
        mutableState.value = entries
        withContext(Dispatchers.IO) {
            val file = file(id)
            file.parentFile?.mkdirs()
            file.writeText(serialize(entries))
        }
    }

    companion object {
        @JvmStatic
        fun parse(text: String): Map<String, WatchProgress> {
            val array = JSONArray(text)
            val entries = LinkedHashMap<String, WatchProgress>()
            for (i in 0 until array.length()) {
                val o = array.getJSONObject(i)
                val key = o.getString("key")
                val kind = ContentType.values().firstOrNull { it.name == o.optString("kind") } ?: ContentType.MOVIE
                entries[key] = WatchProgress(
                    key, kind, o.optString("title"), o.optString("url"),
                    if (o.has("logo")) o.getString("logo") else null, o.optString("group"),
                    o.optLong("pos"), o.optLong("dur"), o.optLong("at"),
                )
            }
            return entries
        }

        @JvmStatic
        fun serialize(entries: Map<String, WatchProgress>): String {
            val array = JSONArray()
            for (e in entries.values) {
                val o = JSONObject().put("key", e.key).put("kind", e.kind.name).put("title", e.title).put("url", e.url)
                    .put("group", e.group).put("pos", e.positionMs).put("dur", e.durationMs).put("at", e.updatedAt)
                if (e.logo != null) o.put("logo", e.logo)
                array.put(o)
            }
            return array.toString()
        }
    }
}
