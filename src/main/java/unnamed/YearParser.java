package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Release years read from a year or date field, or from a title such as "Movie (2023)".
 */
public final class YearParser {
    private static final Pattern YEAR = Pattern.compile("(?<!\\d)(19\\d{2}|20\\d{2})(?!\\d)");
    private static final Pattern YEAR_IN_TITLE = Pattern.compile("[(\\[](19\\d{2}|20\\d{2})[)\\]]");

    private YearParser() {
    }

    /**
     * The first year from 1900 to 2099 in the text, as in "2021" or "2021-05-03"; otherwise null.
     */
    public static Integer parseYear(String text) {
        return text == null ? null : find(YEAR, text);
    }

    /**
     * A year in round or square brackets in a title; otherwise null.
     */
    public static Integer extractYear(String title) {
        return find(YEAR_IN_TITLE, title);
    }

    private static Integer find(Pattern pattern, String text) {
        Matcher matcher = pattern.matcher(text);
        return matcher.find() ? Integer.valueOf(matcher.group(1)) : null;
    }
}
