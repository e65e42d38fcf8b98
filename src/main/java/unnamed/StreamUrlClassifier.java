/*
 * Classifies a stream path by its leading segment, after lowercasing with Locale.ROOT and dropping
 * everything from the first '?'. /series/ gives SERIES; /movie/, /movies/ and /vod/ give MOVIE;
 * /live/ gives LIVE; anything else gives null. The prefix must start the string, so a full URL
 * that begins with a scheme and host gives null.
 */
package unnamed;

import java.util.Locale;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class StreamUrlClassifier {
    public static final Set<String> VIDEO_EXTENSIONS;

    public static final StreamUrlClassifier INSTANCE = new StreamUrlClassifier();

    public static final Regex SERIES_PATTERN = new Regex(
            "\\b(series?|tv ?shows?|saisons?|seasons?)\\b");
    public static final Regex MOVIE_PATTERN = new Regex(
            "\\b(vod|films?|movies?)\\b");
    /**
     * Unlike the two patterns above, this one ignores case, so it matches S01E02 and also s1 - e3.
     */
    public static final Regex EPISODE_PATTERN = new Regex(
            "(?i)\\bS\\d{1,2}\\s*[._-]?\\s*E\\d{1,3}\\b");

    public static ContentType classify(String url) {
        // Example: /Series/12.mkv?x=1 becomes /series/12.mkv, which gives SERIES.
        String string5 = url.toLowerCase(Locale.ROOT);
        String path = StringsKt.substringBefore(string5, '?', string5);
        if (StringsKt.startsWith(path, "/series/", false)) {
            return ContentType.SERIES;
        } else if (StringsKt.startsWith(path, "/movie/", false)) {
            return ContentType.MOVIE;
        } else if (StringsKt.startsWith(path, "/movies/", false)) {
            return ContentType.MOVIE;
        } else if (StringsKt.startsWith(path, "/vod/", false)) {
            return ContentType.MOVIE;
        } else if (StringsKt.startsWith(path, "/live/", false)) {
            return ContentType.LIVE;
        }
        return null;
    }

    static {
        Set<String> videoExt = SetsKt.setOf(new String[]{
                "mp4", "mkv", "avi", "mov", "m4v", "wmv", "webm", "flv", "mpg", "mpeg"
        });
        VIDEO_EXTENSIONS = videoExt;
    }
}
