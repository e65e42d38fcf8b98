package unnamed;

import java.util.regex.Pattern;

/**
 * Quality label read from a stream name, used when the server gives no video height.
 */
public final class QualityLabel {
    // A tag counts only as a whole word: "FHD" is not read as "HD", and "HDR" gives nothing.
    private static final Pattern UHD = Pattern.compile("(?i)(?<![a-z0-9])(4k|uhd|2160p?)(?![a-z0-9])");
    private static final Pattern FHD = Pattern.compile("(?i)(?<![a-z0-9])(fhd|1080p?)(?![a-z0-9])");
    private static final Pattern HD = Pattern.compile("(?i)(?<![a-z0-9])(hd|720p?)(?![a-z0-9])");

    private QualityLabel() {
    }

    /**
     * The labels match the ones taken from the video height: "Film 4K" and "Film UHD" give "4K",
     * "Film 1080p" and "FR| Film FHD" give "FHD", "Film HD" and "Film 720p" give "HD". The highest
     * tag found wins; a null name or one with no tag gives null.
     */
    public static String fromName(String name) {
        if (name == null) {
            return null;
        }
        if (UHD.matcher(name).find()) {
            return "4K";
        }
        if (FHD.matcher(name).find()) {
            return "FHD";
        }
        if (HD.matcher(name).find()) {
            return "HD";
        }
        return null;
    }
}
