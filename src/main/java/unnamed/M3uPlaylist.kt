package unnamed

import java.io.BufferedReader
import java.io.Reader
import java.net.URI
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.ResponseBody

/**
 * A parsed M3U list; [cacheKey] is null when the list names none; [guideUrl] is the TV guide
 * address of its #EXTM3U url-tvg attribute, null without one.
 */
class M3uPlaylist(@JvmField val entries: List<StreamItem>, @JvmField val cacheKey: String?, @JvmField val guideUrl: String? = null) {
    /** The list as a catalogue, with the categories of its entries and [fallbackKey] when it names no key. */
    fun toCatalog(fallbackKey: String): FormatResolver =
        FormatResolver.build(entries, CatalogSource(cacheKey ?: fallbackKey, guideUrl), emptyMap())
}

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
    var guideUrl: String? = null
    BufferedReader(input).useLines { lines ->
        for (raw in lines) {
            val line = raw.trim()
            when {
                line.startsWith("#EXTM3U") -> guideUrl = ATTRIBUTE.findAll(line).firstOrNull { it.groupValues[1] == "url-tvg" }
                    ?.groupValues?.get(2)?.takeIf { it.isNotBlank() }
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
    return M3uPlaylist(groupSeries(items), null, guideUrl)
}

/**
 * Puts the list's episodes (series entries with an address and an SxxEyy marker in their name) of
 * one series, the title before the marker, under the series id "m3u:<title>", and adds after the
 * entries one series card per id that has none yet (the disk copy holds it): the title, with the
 * category and the logo of its first episode.
 */
private fun groupSeries(items: List<StreamItem>): List<StreamItem> {
    val cards = items.filter { it.seriesId != null && it.url.isEmpty() }.mapTo(HashSet()) { it.seriesId }
    val added = LinkedHashMap<String, StreamItem>()
    val grouped = items.map { item ->
        val marker = item.name?.let { StreamUrlClassifier.EPISODE_PATTERN.find(it) }
        if (item.type != ContentType.SERIES || item.url.isEmpty() || marker == null) return@map item
        val title = item.name.substring(0, marker.range.first).trim().trimEnd('-', '\u2013', ':', '|', '.').trim()
        if (title.isEmpty()) return@map item
        val seriesId = "m3u:$title"
        if (seriesId !in cards && seriesId !in added) added[seriesId] = StreamItem(
            items.size + added.size, title, "", item.posterUrl, item.category, null, null, null, ContentType.SERIES, 0,
            seriesId, null, null, null, null, null, 0,
        )
        StreamItem(
            item.id, item.name, item.url, item.posterUrl, item.category, item.tvgId, item.userAgent, item.referrer, item.type,
            item.channelNo, seriesId, item.year, item.rating, item.added, item.vodId, item.episodeState, 0,
        )
    }
    return grouped + added.values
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
    // An entry with neither a title nor a tvg-name has no name; PlaylistRepository.enrichLiveNames
    // takes a live channel's from the server, nameByStreamId gives the others their stream id.
    val name = info.title.ifBlank { (attributes["tvg-name"] as String?)?.takeIf { it.isNotBlank() } }
    return StreamItem(
        id, name, if (seriesId != null) "" else address, Urls.normalizeIcon(attributes["tvg-logo"] as String?), group,
        (attributes["tvg-id"] as String?)?.takeIf { it.isNotBlank() }, userAgent, referrer, type,
        (attributes["tvg-chno"] as String?)?.trim()?.toIntOrNull() ?: 0, seriesId,
        (attributes["vodplay-year"] as String?)?.toIntOrNull() ?: name?.let { YearParser.fromTitle(it) },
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

/** Reads an M3U answer (the body of the list's address). */
fun parseM3u(input: ResponseBody, onProgress: (Int) -> Unit): M3uPlaylist = parseM3u(input.charStream(), onProgress)

/**
 * The Xtream account an M3U address holds: get.php (or any path) with username and password in
 * its query; null when either is missing. The server is the address's scheme, host, port and
 * the path before the file name.
 */
fun parseXtreamCredentials(url: String): XtreamCredentials? {
    val address = url.toHttpUrlOrNull() ?: return null
    val user = address.queryParameter("username")?.takeIf { it.isNotEmpty() } ?: return null
    val password = address.queryParameter("password")?.takeIf { it.isNotEmpty() } ?: return null
    val path = address.encodedPath.substringBeforeLast('/')
    val server = address.newBuilder().query(null).encodedPath("/").build().toString().trimEnd('/') + path
    return XtreamCredentials(server, user, password, StreamFormat.HLS)
}

/** The names of a get_live_streams answer by stream id; entries without either are skipped. */
fun parseLiveStreamNames(input: ResponseBody): Map<String, String> = parseLiveStreamField(input, "name")

/** The icons of a get_live_streams answer by stream id, made absolute as the catalogue's are. */
fun parseStreamIcons(input: ResponseBody): Map<String, String> =
    parseLiveStreamField(input, "stream_icon").mapNotNull { (id, icon) -> Urls.normalizeIcon(icon)?.let { id to it } }.toMap()

/** One text field of each entry of a get_live_streams answer, by stream id; entries without either are skipped. */
private fun parseLiveStreamField(input: ResponseBody, field: String): Map<String, String> =
    XtreamRepository.readFieldPairs(input, "stream_id", field).entries
        .mapNotNull { (id, value) -> value?.trim()?.takeIf { it.isNotEmpty() }?.let { id.trim() to it } }.toMap()
