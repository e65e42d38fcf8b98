package unnamed;

import java.util.Objects;

/**
 * How far one item was watched: its progress.json entry (key, kind, title, url, logo, group, pos,
 * dur, at in ms), and for an episode the SeriesRef of its series. logo and episode may be null.
 */
public final class PlaybackRequest {
    public final String key;
    public final ContentType kind;
    public final String title;
    public final String url;
    public final String logo;
    public final String group;
    public final long pos;
    public final long dur;
    public final long at;
    public final SeriesRef episode;

    public PlaybackRequest(String key, ContentType kind, String title, String url, String logo, String group,
            long pos, long dur, long at, SeriesRef episode) {
        this.key = key;
        this.kind = kind;
        this.title = title;
        this.url = url;
        this.logo = logo;
        this.group = group;
        this.pos = pos;
        this.dur = dur;
        this.at = at;
        this.episode = episode;
    }

    /**
     * The key of a catalogue item's entry: "m|" plus its VOD id, else its series id, else its
     * catalogue id.
     */
    public static String keyOf(StreamItem item) {
        return "m|" + item.getKey();
    }

    /**
     * An item to play the entry from when the catalogue has none: its title, address, logo, group
     * and kind, an episode's with its series id.
     */
    public final StreamItem toItem() {
        return new StreamItem(0, title, url, logo, group, null, null, null, kind, 0, episode != null ? episode.id : null,
                null, null, null, null, null, 0);
    }

    /**
     * Watched to the end: at least 95% of a known duration.
     */
    public final boolean isCompleted() {
        return dur > 0 && pos * 100 >= dur * 95;
    }

    /**
     * The part watched, from 0 to 1; 0 with no known duration.
     */
    public final float progress() {
        return dur > 0 ? Math.min(1.0F, (float) pos / dur) : 0.0F;
    }

    /**
     * Shown in a continue-watching row: worth resuming.
     */
    public final boolean isValid() {
        return isResumable();
    }

    /**
     * Worth resuming: started and not finished.
     */
    public final boolean isResumable() {
        return pos > 0 && !isCompleted();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlaybackRequest)) {
            return false;
        }
        PlaybackRequest other = (PlaybackRequest) o;
        return pos == other.pos && dur == other.dur && at == other.at && Objects.equals(key, other.key)
                && kind == other.kind && Objects.equals(title, other.title) && Objects.equals(url, other.url)
                && Objects.equals(logo, other.logo) && Objects.equals(group, other.group)
                && Objects.equals(episode, other.episode);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(key, kind, title, url, logo, group, pos, dur, at, episode);
    }
}
