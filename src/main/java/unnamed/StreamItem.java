package unnamed;

/**
 * A playable catalogue entry: a live channel, a movie, or a series (or one of its episodes).
 */
public final class StreamItem {
    public final int id;
    public final String name;
    public final String url;
    public final String posterUrl;
    public final String category;
    public final String tvgId;
    public final String userAgent;
    public final String referrer;
    public final ContentType type;
    public final int channelNo;
    public final String seriesId;
    public final Integer year;
    public final Float rating;
    public final Long added;
    public final String vodId;
    public final EpisodeState episodeState;

    /**
     * The last argument marks the arguments left at their default (bit n for argument n); every
     * default is null, which the callers pass in those places.
     */
    public StreamItem(int id, String name, String url, String posterUrl, String category, String tvgId, String userAgent,
            String referrer, ContentType type, int channelNo, String seriesId, Integer year, Float rating, Long added,
            String vodId, EpisodeState episodeState, int defaults) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.posterUrl = posterUrl;
        this.category = category;
        this.tvgId = tvgId;
        this.userAgent = userAgent;
        this.referrer = referrer;
        this.type = type;
        this.channelNo = channelNo;
        this.seriesId = seriesId;
        this.year = year;
        this.rating = rating;
        this.added = added;
        this.vodId = vodId;
        this.episodeState = episodeState;
    }

    /** The item's content id: its VOD id, else its series id, else its catalogue id. */
    public final String getKey() {
        return vodId != null ? vodId : seriesId != null ? seriesId : String.valueOf(id);
    }

    public final boolean isLive() {
        return type == ContentType.LIVE;
    }
}
