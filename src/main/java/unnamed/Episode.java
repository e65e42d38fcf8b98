/*
 * A value object for one episode: the season and episode numbers, a required title, a stream item,
 * and an optional duration and image. equals compares all six fields, and hashCode combines them
 * in the same order, so equal episodes get the same hash.
 */
package unnamed;

import java.util.Objects;

public final class Episode {
    public final int season;
    public final int episode;
    public final String title;
    public final StreamItem item;
    public final Long durationMs;
    public final String image;

    public Episode(final int season, final int episode, final String title, final StreamItem item, final Long durationMs, final String image) {
        // getClass throws NullPointerException for a null title, so every instance has a title.
        // item is not checked here, but equals and hashCode call methods on it, so a null item
        // fails there.
        title.getClass();
        this.season = season;
        this.episode = episode;
        this.title = title;
        this.item = item;
        this.durationMs = durationMs;
        this.image = image;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof Episode)) {
                return false;
            }
            final Episode other = (Episode)o;
            if (this.season != other.season || this.episode != other.episode || !Objects.equals(this.title, other.title) || !this.item.equals(other.item) || !Objects.equals(this.durationMs, other.durationMs) || !Objects.equals(this.image, other.image)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final int seasonHash = Integer.hashCode(this.season);
        final int titleHash = ((seasonHash * 31 + Integer.hashCode(this.episode)) * 31 + this.title.hashCode()) * 31;
        final int itemHash = this.item.hashCode();
        final Long durationMs = this.durationMs;
        int imageHash = 0;
        int durationHash;
        // A null duration or image adds 0 to the hash, which matches Objects.equals treating two
        // nulls as equal.
        if (durationMs == null) {
            durationHash = 0;
        }
        else {
            durationHash = durationMs.hashCode();
        }
        // At each step the running value is multiplied by 31 before the hash of the next field is
        // added.
        final int partial = (itemHash + titleHash) * 31 + durationHash;
        final String image = this.image;
        final int shifted = partial * 31;
        if (image != null) {
            imageHash = image.hashCode();
        }
        return shifted + imageHash;
    }

    @Override
    public final String toString() {
        final int season = this.season;
        final int episode = this.episode;
        final String title = this.title;
        final StreamItem item = this.item;
        final Long durationMs = this.durationMs;
        final String image = this.image;
        final StringBuilder m = new StringBuilder("Episode(season=").append(season).append(", episode=").append(episode).append(", title=");
        m.append(title);
        m.append(", item=");
        m.append(item);
        m.append(", durationMs=");
        m.append(durationMs);
        m.append(", image=");
        m.append(image);
        m.append(")");
        return m.toString();
    }
}
