package unnamed;

/**
 * Output format asked of an Xtream server; the extension ends each live stream URL. HLS must stay
 * first: the player builds its media source by ordinal.
 */
public enum StreamFormat {
    HLS("m3u8"),
    PROGRESSIVE("ts");

    public final String extension;

    StreamFormat(String extension) {
        this.extension = extension;
    }

    /** The format stored under [name]; a missing or unknown name is HLS, the first format. */
    public static StreamFormat parse(String name) {
        for (StreamFormat format : values()) {
            if (format.name().equals(name)) {
                return format;
            }
        }
        return HLS;
    }
}
