package unnamed;

import java.util.regex.Pattern;

/**
 * Cleans catalogue names for display: the title a details card shows is the item's name without
 * its language prefix ("FR - ", "|EN| "), bracketed tags ("[4K]") or trailing year ("(2023)").
 */
public final class TextCleaner {
    private static final Pattern PREFIX = Pattern.compile("^(\\|[A-Za-z]{2,3}\\||[A-Z]{2,3}\\s*[-:|])\\s*");
    private static final Pattern TAGS = Pattern.compile("\\[[^\\]]*\\]");
    private static final Pattern YEAR = Pattern.compile("\\s*\\((19|20)\\d{2}\\)\\s*$");
    private static final Pattern SPACES = Pattern.compile("\\s+");

    private TextCleaner() {
    }

    /**
     * "FR - Night Shift (2023) [4K]" gives "Night Shift"; a name that would be left empty is only
     * trimmed, and null gives "".
     */
    public static String cleanTitle(String name) {
        if (name == null) {
            return "";
        }
        String text = TAGS.matcher(name).replaceAll(" ");
        text = PREFIX.matcher(text.trim()).replaceFirst("");
        text = YEAR.matcher(text).replaceFirst("");
        text = SPACES.matcher(text).replaceAll(" ").trim();
        return text.isEmpty() ? name.trim() : text;
    }
}
