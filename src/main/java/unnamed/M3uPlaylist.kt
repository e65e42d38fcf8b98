package unnamed

import java.io.BufferedReader
import java.io.Reader
import java.net.URI

/** A parsed M3U list; [cacheKey] is null when the list names none. */
class M3uPlaylist(@JvmField val entries: List<StreamItem>, @JvmField val cacheKey: String?)

private val ATTRIBUTE = Regex("([A-Za-z0-9_-]+)=\"([^\"]*)\"")

/**
 * Reads the #EXTINF entries of an M3U list: the attributes and the title after the last comma
 * outside quotes, the #EXTVLCOPT user agent and referrer, then the address line. The kind comes
 * from the list's own vodplay-kind, else from the address path, the group title or a video file
 * extension, else live. [onProgress] gets the count every 500 entries.
 */
fun parseM3u(input: Reader, onProgress: (Int) -> Unit): M3uPlaylist {
    val items = ArrayList<StreamItem>()
    var info: ExtInf? = null
    var userAgent: String? = null
    var referrer: String? = null
    BufferedReader(input).useLines { lines ->
        for (raw in lines) {
            val line = raw.trim()
            when {
                line.startsWith("#EXTINF") -> {
                    info = parseExtInf(line)
                    userAgent = null
                    referrer = null
                }
                line.startsWith("#EXTVLCOPT:http-user-agent=") -> userAgent = line.substringAfter('=')
                line.startsWith("#EXTVLCOPT:http-referrer=") -> referrer = line.substringAfter('=')
                line.isEmpty() || line.startsWith("#") -> {}
                else -> {
                    val entry = info ?: continue
                    items.add(toStreamItem(items.size, entry, line, userAgent, referrer))
                    info = null
                    if (items.size % 500 == 0) onProgress(items.size)
                }
            }
        }
    }
    return M3uPlaylist(items, null)
}

private fun parseExtInf(line: String): ExtInf {
    val attributes = HashMap<String, String>()
    ATTRIBUTE.findAll(line).forEach { attributes[it.groupValues[1]] = it.groupValues[2] }
    var quoted = false
    var comma = -1
    line.forEachIndexed { index, c ->
        if (c == '"') quoted = !quoted else if (c == ',' && !quoted) comma = index
    }
    return ExtInf(attributes, if (comma >= 0) line.substring(comma + 1).trim() else "")
}

private fun toStreamItem(id: Int, info: ExtInf, address: String, userAgent: String?, referrer: String?): StreamItem {
    val attributes = info.attributes as Map<*, *>
    val group = (attributes["group-title"] as String?)?.takeIf { it.isNotBlank() } ?: "Sans catégorie"
    val seriesId = if (address.startsWith("vodplay://series/")) address.substringAfter("vodplay://series/") else null
    val type = (attributes["vodplay-kind"] as String?)?.let { kind -> ContentType.entries.firstOrNull { it.name == kind } }
        ?: if (seriesId != null) ContentType.SERIES else classify(address, group)
    val name = info.title.ifBlank { attributes["tvg-name"] as String? ?: address }
    return StreamItem(
        id, name, if (seriesId != null) "" else address, Urls.normalizeIcon(attributes["tvg-logo"] as String?), group,
        (attributes["tvg-id"] as String?)?.takeIf { it.isNotBlank() }, userAgent, referrer, type,
        (attributes["tvg-chno"] as String?)?.trim()?.toIntOrNull() ?: 0, seriesId,
        (attributes["vodplay-year"] as String?)?.toIntOrNull() ?: YearParser.fromTitle(name),
        (attributes["vodplay-rating"] as String?)?.toFloatOrNull(), JsonFields.parseLongOrNull(attributes["vodplay-added"] as String?),
        attributes["vodplay-vod-id"] as String?, null, 0,
    )
}

private fun classify(address: String, group: String): ContentType {
    val path = runCatching { URI(address).rawPath }.getOrNull() ?: address
    StreamUrlClassifier.classify(path)?.let { return it }
    val lowerGroup = group.lowercase()
    if (StreamUrlClassifier.SERIES_PATTERN.containsMatchIn(lowerGroup)) return ContentType.SERIES
    if (StreamUrlClassifier.MOVIE_PATTERN.containsMatchIn(lowerGroup)) return ContentType.MOVIE
    val extension = path.substringAfterLast('/').substringAfterLast('.', "").lowercase()
    return if (extension in StreamUrlClassifier.VIDEO_EXTENSIONS) ContentType.MOVIE else ContentType.LIVE
}
