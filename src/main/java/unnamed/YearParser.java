package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a release year from a date or year field, or from a title such as "Movie (2023)".
 */
public final class YearParser {
    // Four digits starting 19 or 20 that are not part of a longer number.
    private static final Pattern YEAR = Pattern.compile("(?<!\\d)(19|20)\\d{2}(?!\\d)");
    private static final Pattern YEAR_IN_TITLE = Pattern.compile("[(\\[]((19|20)\\d{2})[)\\]]");

    private YearParser() {
    }

    /**
     * The first year in the text: "2019-05-12", "12/05/2019" and "2019" all give 2019. Null text or
     * text with no year gives null.
     */
    public static Integer parse(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = YEAR.matcher(text);
        if (!matcher.find()) {
            return null;
        }
        return Integer.valueOf(matcher.group());
    }

    /**
     * A year in round or square brackets in a title; otherwise null.
     */
    public static Integer fromTitle(String title) {
        Matcher matcher = YEAR_IN_TITLE.matcher(title);
        return matcher.find() ? Integer.valueOf(matcher.group(1)) : null;
    }
}
