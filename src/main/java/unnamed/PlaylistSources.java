package unnamed;

/** The type names of playlist sources, as the account lines store them ({@code type=m3u|xtream}). */
public final class PlaylistSources {
    private PlaylistSources() {
    }

    /** "m3u" for an M3U address, "xtream" for an Xtream server. */
    public static String typeOf(PlaylistSource source) {
        return source instanceof M3uSource ? "m3u" : "xtream";
    }
}
