package unnamed;

/**
 * Where an account's playlist comes from: an M3U address or an Xtream server.
 */
public interface PlaylistSource {
    /**
     * One key per source, under which its downloaded catalogue is cached.
     */
    String getCacheKey();
}
