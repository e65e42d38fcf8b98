package unnamed;

import java.util.Locale;
import java.util.Set;

public final class StreamUrlClassifier {
    public static final Set<String> VIDEO_EXTENSIONS;

    public static final StreamUrlClassifier INSTANCE = new StreamUrlClassifier();

    /**
     * Has no (?i), so it relies on input already being lower case.
     */
    public static final RegexPattern SERIES_PATTERN = new RegexPattern(
            "\\b(series?|tv ?shows?|saisons?|seasons?)\\b");
    public static final RegexPattern MOVIE_PATTERN = new RegexPattern(
            "\\b(vod|films?|movies?)\\b");
    /**
     * Case-insensitive. Matches forms such as "S01E02", "s1.e5" and "S02 - E10".
     */
    public static final RegexPattern EPISODE_PATTERN = new RegexPattern(
            "(?i)\\bS\\d{1,2}\\s*[._-]?\\s*E\\d{1,3}\\b");

    /**
     * Lowercases, then drops any query after '?'. With no '?' the whole string is kept. The prefix
     * must open the string. Returns null when no known prefix matches.
     */
    public static ContentType classify(String url) {
        String string5 = url.toLowerCase(Locale.ROOT);
        String path = TextKt.substringBefore(string5, '?', string5);
        if (TextKt.startsWith(path, "/series/", false)) {
            return ContentType.SERIES;
        } else if (TextKt.startsWith(path, "/movie/", false)) {
            return ContentType.MOVIE;
        } else if (TextKt.startsWith(path, "/movies/", false)) {
            return ContentType.MOVIE;
        } else if (TextKt.startsWith(path, "/vod/", false)) {
            return ContentType.MOVIE;
        } else if (TextKt.startsWith(path, "/live/", false)) {
            return ContentType.LIVE;
        }
        return null;
    }

    static {
        Set<String> videoExt = Checks.setOf(new String[]{
                "mp4", "mkv", "avi", "mov", "m4v", "wmv", "webm", "flv", "mpg", "mpeg"
        });
        VIDEO_EXTENSIONS = videoExt;
    }
}
