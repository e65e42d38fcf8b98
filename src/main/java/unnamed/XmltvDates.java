package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the times of XMLTV programmes: "yyyyMMddHHmmss" followed by an optional zone offset such as
 * "+0200" or "-0500". A time without an offset is in UTC, as the XMLTV format says.
 */
public final class XmltvDates {
    private static final Pattern TIME = Pattern.compile(
            "(\\d{4})(\\d{2})(\\d{2})(\\d{2})(\\d{2})(\\d{2})(?:\\s*([+-])(\\d{2})(\\d{2}))?");

    private XmltvDates() {
    }

    /**
     * The time in epoch milliseconds: "20250101120000 +0200" gives 10:00 UTC that day. Null, text
     * in another form and impossible dates (month 13) give null.
     */
    public static Long parse(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = TIME.matcher(text.trim());
        if (!matcher.matches()) {
            return null;
        }
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.setLenient(false);
        calendar.clear();
        calendar.set(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)) - 1,
                Integer.parseInt(matcher.group(3)), Integer.parseInt(matcher.group(4)),
                Integer.parseInt(matcher.group(5)), Integer.parseInt(matcher.group(6)));
        long utcMs;
        try {
            utcMs = calendar.getTimeInMillis();
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (matcher.group(7) == null) {
            return utcMs;
        }
        // A local time east of UTC (+hhmm) is that much ahead, so the offset is taken off.
        long offsetMs = (Integer.parseInt(matcher.group(8)) * 60L + Integer.parseInt(matcher.group(9))) * 60000L;
        return matcher.group(7).equals("+") ? utcMs - offsetMs : utcMs + offsetMs;
    }
}
