package unnamed

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/**
 * Watch progress of the selected playlist, kept in memory in [state] and on disk in
 * rootDir/<playlist id>/progress.json, which RangeUtils parses and writes.
 */
class ProgressStore(@JvmField val rootDir: File) {
    @JvmField val mutableState = MutableStateFlow<Map<String, PlaybackRequest>>(emptyMap())
    @JvmField val state: StateFlow<Map<String, PlaybackRequest>> = mutableState.asStateFlow()

    private fun file(id: String) = File(File(rootDir, id), "progress.json")

    /**
     * Reads the playlist's entries into [state] on the IO dispatcher with ProfileSuspendLambda's
     * progress-file read; a missing or unreadable file gives none.
     */
    suspend fun load(id: String?) {
        @Suppress("UNCHECKED_CAST")
        val entries = if (id == null) emptyMap() else withContext(
            Dispatchers.IO, ProfileSuspendLambda(this, id, null, 8) as suspend CoroutineScope.() -> Map<String, PlaybackRequest>
        )
        mutableState.value = entries
    }

    /**
     * Stores [entry] for the playlist [id], in memory first, then in its file; a failed write is
     * dropped by RangeUtils.writeJsonFile and leaves the memory copy.
     */
    suspend fun record(id: String, entry: PlaybackRequest) {
        val entries = mutableState.value + (entry.key to entry)
        mutableState.value = entries
        withContext(Dispatchers.IO) { RangeUtils.writeJsonFile(file(id), entries) }
    }

    /** Removes the entry [key] of the playlist [id], in memory first, then in its file. */
    suspend fun remove(id: String, key: String) {
        val entries = mutableState.value - key
        mutableState.value = entries
        withContext(Dispatchers.IO) { RangeUtils.writeJsonFile(file(id), entries) }
    }
}
