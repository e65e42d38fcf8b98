package unnamed

/**
 * One playlist account: its id, the name shown, where its playlist comes from, where it was made and
 * when (ms), the Xtream account info saved at sign-in (dates in server seconds), the catalogue's
 * counts and the time of its last successful catalogue load (ms).
 *
 * The accounts are stored in `playlists_v1`, one line each (see [toLine] and [parse]).
 */
data class PlaylistAccount @JvmOverloads constructor(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val source: PlaylistSource,
    @JvmField val origin: AccountOrigin = AccountOrigin.DEVICE,
    @JvmField val addedAt: Long,
    @JvmField val info: AccountInfo? = null,
    @JvmField val counts: ServerCounts? = null,
    @JvmField val updatedAt: Long? = null,
) {
    /** The Xtream account of the source, null for an M3U address. */
    fun credentials(): XtreamCredentials? = source as? XtreamCredentials

    /** The account with the catalogue's [counts] and the time it was loaded (ms). */
    fun withCounts(counts: ServerCounts, updatedAt: Long): PlaylistAccount = copy(counts = counts, updatedAt = updatedAt)

    /** The account with the info the server gave at the last check. */
    fun withAccountInfo(info: AccountInfo): PlaylistAccount = copy(info = info)

    /**
     * The account as a `playlists_v1` line (ActionFunction case 27): id, name, origin, added;
     * type=m3u&url or type=xtream&server&user&pass&format; the info fields present with info=1;
     * live, movies, series; updated. Values are URL-encoded in UTF-8, keys are not.
     */
    fun toLine(): String = ActionFunction(27).invoke(this) as String

    companion object {
        /**
         * Reads one `playlists_v1` line (DispatchLambda case 2). A line without an id, with a type
         * other than m3u or xtream, or without the url, server, user or pass its type needs gives
         * null. Only values are decoded; a part without a key is dropped and a repeated key keeps its
         * last value. The info is read only with info=1, the counts only when live is a number (movies
         * and series then default to 0); an unknown origin is DEVICE, a missing added time 0.
         */
        @JvmStatic
        fun parse(line: String): PlaylistAccount? =
            DispatchLambda(1, this, Companion::class.java, "parse", "parse(Ljava/lang/String;)Lunnamed/PlaylistAccount;", 0, 2).invoke(line) as PlaylistAccount?

        /** The accounts of a `playlists_v1` value, one a line; lines that [parse] rejects are skipped. */
        @JvmStatic
        fun parseList(text: String?): List<PlaylistAccount> = text.orEmpty().lines().mapNotNull { parse(it) }

        /** The `playlists_v1` value for [accounts]: their lines joined by newlines. */
        @JvmStatic
        fun writeList(accounts: List<PlaylistAccount>): String = accounts.joinToString("\n") { it.toLine() }
    }
}

/** A profile's avatar, stored by name under the profile's id. */
data class ProfileAvatar(@JvmField val name: String)

/** Per-profile settings stored under the profile's id: the avatar and the profile's own PIN hash. */
data class ProfileSettings(@JvmField val avatar: ProfileAvatar?, @JvmField val pinHash: String?)

/** The selected profile at a moment: its name and the time left on its account, null without expiry. */
class ProfileSummary(@JvmField val profile: PlaylistAccount?, now: Long) {
    @JvmField val name: String? = profile?.name
    @JvmField val remainingMs: Long? = profile?.info?.expiresAt?.let { it * 1000 - now }

    companion object {
        @JvmField val Empty = ProfileSummary(null, 0L)
    }
}
