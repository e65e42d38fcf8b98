package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Season and episode numbers read from the SxxEyy marker of a name.
 */
public final class EpisodeMeta {
    // The same marker forms as the episode titles: "S01E02", "s1.e5", "S02 - E10".
    private static final Pattern MARKER = Pattern.compile("(?i)S(\\d{1,2})\\s*[._-]?\\s*E(\\d{1,3})");

    public final int season;
    public final int episode;

    public EpisodeMeta(int season, int episode) {
        this.season = season;
        this.episode = episode;
    }

    /**
     * "Show S02E10" gives season 2, episode 10. A null name or one with no marker gives 0 and 0.
     */
    public static EpisodeMeta of(String name) {
        if (name != null) {
            Matcher matcher = MARKER.matcher(name);
            if (matcher.find()) {
                return new EpisodeMeta(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)));
            }
        }
        return new EpisodeMeta(0, 0);
    }
}
