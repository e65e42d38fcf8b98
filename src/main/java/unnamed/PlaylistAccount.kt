package unnamed

import java.net.URLDecoder
import java.net.URLEncoder

/**
 * One playlist account of `playlists_v1`: a line of query-string fields (id, name, origin, added,
 * type=m3u&url or type=xtream&server&user&pass&format, the account info exp/created/trial/cons/maxcons/
 * status, the counts live/movies/series and updated). Values are URL-encoded in UTF-8, keys are not.
 */
class PlaylistAccount(@JvmField val fields: Map<String, String>) {
    val id: String get() = fields["id"] ?: ""
    val name: String get() = fields["name"] ?: ""

    /** The playlist source, or null when the line names none. */
    val source: PlaylistSource?
        get() = when (fields["type"]) {
            "m3u" -> fields["url"]?.let { M3uSource(it) }
            "xtream" -> {
                val server = fields["server"]
                val user = fields["user"]
                val pass = fields["pass"]
                if (server == null || user == null || pass == null) null
                else XtreamCredentials(server, user, pass, StreamFormat.values().firstOrNull { it.name == fields["format"] } ?: StreamFormat.HLS)
            }
            else -> null
        }

    /** The Xtream account info saved with the line (info=1), else null. Dates in server seconds. */
    val info: AccountInfo?
        get() = if (fields["info"] != "1") null else AccountInfo(
            fields["exp"]?.toLongOrNull(),
            fields["created"]?.toLongOrNull(),
            when (fields["trial"]) { "1" -> true; "0" -> false; else -> null },
            fields["cons"]?.toIntOrNull(),
            fields["maxcons"]?.toIntOrNull(),
            fields["status"],
        )

    /** Time of the last successful catalogue load in ms, 0 when never loaded. */
    val updatedAt: Long get() = fields["updated"]?.toLongOrNull() ?: 0L

    fun with(vararg changes: Pair<String, String>): PlaylistAccount = PlaylistAccount(fields + changes)

    fun toLine(): String = fields.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }

    companion object {
        @JvmStatic
        fun parse(line: String): PlaylistAccount {
            val fields = LinkedHashMap<String, String>()
            for (part in line.split('&')) {
                if (part.isEmpty()) continue
                val eq = part.indexOf('=')
                if (eq < 0) fields[part] = "" else fields[part.substring(0, eq)] = URLDecoder.decode(part.substring(eq + 1), "UTF-8")
            }
            return PlaylistAccount(fields)
        }

        /** The accounts of a `playlists_v1` value, one a line; lines without an id are skipped. */
        @JvmStatic
        fun parseList(text: String?): List<PlaylistAccount> =
            text.orEmpty().lines().filter { it.isNotBlank() }.map { parse(it.trim()) }.filter { it.id.isNotEmpty() }
    }
}

/** A profile's avatar, stored by name on its account line. */
data class ProfileAvatar(@JvmField val name: String)

/** Per-profile settings stored on the account line: the avatar and the profile's own PIN hash. */
data class ProfileSettings(@JvmField val avatar: ProfileAvatar?, @JvmField val pinHash: String?)

/** The selected profile at a moment: its name and the time left on its account, null without expiry. */
class ProfileSummary(@JvmField val profile: PlaylistAccount?, now: Long) {
    @JvmField val name: String? = profile?.name
    @JvmField val remainingMs: Long? = profile?.info?.expiresAt?.let { it * 1000 - now }

    companion object {
        @JvmField val Empty = ProfileSummary(null, 0L)
    }
}
