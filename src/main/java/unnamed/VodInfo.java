package unnamed;

import java.util.List;

/**
 * Details of a movie or series as read from the Xtream info answer: every field but genres may be
 * null, and genres holds at most four distinct names.
 */
public final class VodInfo {
    public final String plot;
    public final String director;
    public final String cast;
    public final List<String> genres;
    public final Long durationMs;
    public final Float rating;
    public final Integer year;
    public final String backdropUrl;
    public final String posterUrl;
    public final String trailerUrl;
    /**
     * "4K", "FHD" or "HD", or null when neither the video height nor the name gives one.
     */
    public final String quality;

    public VodInfo(String plot, String director, String cast, List<String> genres, Long durationMs, Float rating,
            Integer year, String backdropUrl, String posterUrl, String trailerUrl, String quality) {
        this.plot = plot;
        this.director = director;
        this.cast = cast;
        this.genres = genres;
        this.durationMs = durationMs;
        this.rating = rating;
        this.year = year;
        this.backdropUrl = backdropUrl;
        this.posterUrl = posterUrl;
        this.trailerUrl = trailerUrl;
        this.quality = quality;
    }
}
