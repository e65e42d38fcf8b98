/*
 * Immutable live, movie and series counts. Two instances are equal when all three counts match,
 * and toString labels them PlaylistStats.
 */
package unnamed;

public final class ServerCounts {
    public final int live;
    public final int movies;
    public final int series;

    public ServerCounts(int live, int movies, int series) {
        this.live = live;
        this.movies = movies;
        this.series = series;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerCounts)) {
            return false;
        }
        ServerCounts serverCounts = (ServerCounts) obj;
        if (this.live != serverCounts.live) {
            return false;
        }
        if (this.movies != serverCounts.movies) {
            return false;
        }
        return this.series == serverCounts.series;
    }

    public final int hashCode() {
        // Combines the counts as (live * 31 + movies) * 31 + series, so counts 1, 2 and 3 hash to
        // (31 + 2) * 31 + 3 = 1026.
        return Integer.hashCode(this.series) + (Integer.hashCode(this.live) * 31 + Integer.hashCode(this.movies)) * 31;
    }

    public final String toString() {
        return "PlaylistStats(live=" + this.live + ", movies=" + this.movies + ", series=" + this.series + ")";
    }
}
