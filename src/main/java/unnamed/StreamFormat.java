package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Output format asked of an Xtream server; the extension ends each live stream URL. HLS must stay
 * first: the player builds its media source by ordinal.
 */
public enum StreamFormat {
    HLS("m3u8", "HLS (.m3u8)"),
    PROGRESSIVE("ts", "MPEG-TS (.ts)");

    /** The playlist form's output format choices, in order (OutputFormat.formats there). */
    public static final List<StreamFormat> formats = Arrays.asList(values());

    public final String extension;
    /** The choice's label on the form. */
    public final String label;

    StreamFormat(String extension, String label) {
        this.extension = extension;
        this.label = label;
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
