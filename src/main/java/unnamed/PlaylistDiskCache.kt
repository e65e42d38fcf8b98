package unnamed

import java.io.File

/**
 * The disk copy of loaded catalogues in [dir] (cacheDir/<account id>): one extended M3U file per
 * source cache key, written by [writeM3u] and read back by [parseM3u] with each entry's kind, year,
 * rating, added time and ids. The file is written to a temporary one first and then renamed, so a
 * reader never sees half a file.
 */
class PlaylistDiskCache(private val dir: File) {
    private fun file(key: String) = File(dir, "$key.m3u")

    fun write(key: String, data: FormatResolver) {
        dir.mkdirs()
        val temp = File(dir, "$key.m3u.tmp")
        temp.bufferedWriter().use { writeM3u(data.items, it, data.guideUrl) }
        if (!temp.renameTo(file(key))) temp.delete()
    }

    /** The catalogue saved for [key], null when there is none. */
    fun read(key: String): FormatResolver? {
        val file = file(key)
        if (!file.exists()) return null
        return file.bufferedReader().use { parseM3u(it) {} }.toCatalog(key)
    }
}
