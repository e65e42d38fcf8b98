package unnamed;

import java.util.Objects;

/**
 * The episode a progress entry belongs to: its key, the series name and id, season and episode
 * numbers, logo and group (the "ep" object of progress.json). id and logo may be null.
 */
public final class SeriesRef {
    public final String key;
    public final String name;
    public final String id;
    public final int season;
    public final int episode;
    public final String logo;
    public final String group;

    public SeriesRef(String key, String name, String id, int season, int episode, String logo, String group) {
        this.key = key;
        this.name = name;
        this.id = id;
        this.season = season;
        this.episode = episode;
        this.logo = logo;
        this.group = group;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SeriesRef)) {
            return false;
        }
        SeriesRef other = (SeriesRef) o;
        return season == other.season && episode == other.episode && Objects.equals(key, other.key)
                && Objects.equals(name, other.name) && Objects.equals(id, other.id)
                && Objects.equals(logo, other.logo) && Objects.equals(group, other.group);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(key, name, id, season, episode, logo, group);
    }
}
