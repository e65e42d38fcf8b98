/*
 * Holds immutable counts of live, movie and series entries, with lookup by content kind and a way
 * to pick the dominant kind. Equality and hashing cover all three counts.
 */
package unnamed;

public final class KindCounts {
    public final int live;
    public final int movies;
    public final int series;

    public KindCounts(int live, int movies, int series) {
        this.live = live;
        this.movies = movies;
        this.series = series;
    }

    public final int countFor(ContentKind kind) {
        kind.getClass();
        int ordinal = kind.ordinal();
        // Ordinal 0 maps to `live`, 1 to `movies` and 2 to `series`, and any other ordinal reports
        // an unmatched branch and returns 0.
        if (ordinal != 0) {
            if (ordinal == 1) {
                return this.movies;
            }
            if (ordinal == 2) {
                return this.series;
            }
            ErrorHelper.noWhenBranchMatched();
            return 0;
        }
        return this.live;
    }

    public final ContentKind dominantKind() {
        // Series take priority over movies and movies over live, so (10, 0, 3) gives SERIES, (10,
        // 2, 0) gives MOVIES and (0, 0, 0) gives LIVE.
        return this.series > 0 ? ContentKind.SERIES : this.movies > 0 ? ContentKind.MOVIES : ContentKind.LIVE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KindCounts)) {
            return false;
        }
        KindCounts kindCounts = (KindCounts) obj;
        return this.live == kindCounts.live && this.movies == kindCounts.movies && this.series == kindCounts.series;
    }

    @Override
    public final int hashCode() {
        // Combines the live, movie and series hashes in that order with multiplier 31.
        return Integer.hashCode(this.series) + HashHelper.mix(this.movies, Integer.hashCode(this.live) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = TextFormat.builder("KindCounts(live=", this.live, ", movies=", this.movies, ", series=");
        return TextFormat.build(builder, this.series, ")");
    }
}
