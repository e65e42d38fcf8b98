@file:JvmName("PlaylistUtils")

package unnamed

import java.io.BufferedWriter
import java.io.IOException

/*
 * The playlist helpers: the lock key of a category, an item's cache key, and the extended M3U that
 * PlaylistDiskCache writes (read back by parseM3u). The library internals merged into this file
 * moved to PlaylistUtilsLibrary.kt, left out of the build.
 */

internal fun BufferedWriter.writeAttribute(name: String, value: String) {
    write(" "); write(name); write("=\"")
    // Double quotes become single quotes, and sanitize turns line breaks into spaces, so a value
    // cannot end the attribute or the line.
    write(value.sanitize().replace('"', '\''))
    write("\"")
}

internal fun keyOf(type: ContentType, group: String): String {
    return "${type.name}|$group"
}

internal fun StreamItem.cacheKey(): String {
    return "${type.name}|$category|$name"
}

internal fun String.sanitize(): String {
    return replace('\n', ' ').replace('\r', ' ')
}

@Throws(IOException::class)
internal fun writeM3u(list: List<StreamItem>, writer: BufferedWriter, urlTvg: String?) {
    writer.write("#EXTM3U")
    if (urlTvg != null) writer.writeAttribute("url-tvg", urlTvg)
    writer.write("\n")
    list.forEach { item ->
        writer.write("#EXTINF:-1")
        item.tvgId?.let { writer.writeAttribute("tvg-id", it) }
        // A channel number of zero or less is left out.
        if (item.channelNo > 0) writer.writeAttribute("tvg-chno", item.channelNo.toString())
        item.posterUrl?.let { writer.writeAttribute("tvg-logo", it) }
        writer.writeAttribute("group-title", item.category)
        writer.writeAttribute("vodplay-kind", item.type.name)
        item.year?.let { writer.writeAttribute("vodplay-year", it.toString()) }
        item.rating?.let { writer.writeAttribute("vodplay-rating", it.toString()) }
        item.added?.let { writer.writeAttribute("vodplay-added", it.toString()) }
        item.vodId?.let { writer.writeAttribute("vodplay-vod-id", it) }
        writer.write(","); writer.write(item.name.orEmpty().sanitize()); writer.write("\n")
        item.userAgent?.let { writer.write("#EXTVLCOPT:http-user-agent=${it.sanitize()}\n") }
        item.referrer?.let { writer.write("#EXTVLCOPT:http-referrer=${it.sanitize()}\n") }
        // A series item is written as a vodplay series link instead of its url; an episode keeps its url.
        val continuation = item.seriesId?.takeIf { item.url.isEmpty() }?.let { "vodplay://series/$it" } ?: item.url.sanitize()
        writer.write(continuation); writer.write("\n")
    }
}
