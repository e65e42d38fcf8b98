package unnamed

import org.json.JSONObject

/**
 * The series an episode item belongs to, attached to the item as its episode state: the show and
 * series names, the series id, the season and episode numbers, and the series' pictures.
 */
class EpisodeRef(
    @JvmField val show: String?,
    @JvmField val seriesName: String?,
    @JvmField val seriesId: String,
    @JvmField val season: Int,
    @JvmField val episode: Int,
    @JvmField val episodeTitle: String?,
    @JvmField val seriesCover: String?,
) : EpisodeState()

/** A copy of the item with the fields given changed. */
fun StreamItem.copy(
    name: String? = this.name,
    posterUrl: String? = this.posterUrl,
    episodeState: EpisodeState? = this.episodeState,
): StreamItem = StreamItem(
    id, name, url, posterUrl, category, tvgId, userAgent, referrer, type, channelNo, seriesId, year, rating, added, vodId,
    episodeState, 0,
)

/**
 * A get_series_info answer: the series' details from its "info" object and its episodes, season by
 * season in the order of the season numbers, each with the state that ties it to [series].
 */
fun parseSeriesInfo(json: String, series: StreamItem, credentials: XtreamCredentials): Pair<VodInfo, List<Episode>> {
    val root = JSONObject(json)
    val info = VodUtils.parseMovieInfo(root.optJSONObject("info") ?: JSONObject(), series)
    val episodes = ArrayList<Episode>()
    val bySeason = root.optJSONObject("episodes")
    if (bySeason != null) {
        val seasons = bySeason.keys().asSequence().toList().sortedBy { it.toIntOrNull() ?: Int.MAX_VALUE }
        for (season in seasons) {
            val list = bySeason.optJSONArray(season) ?: continue
            VodUtils.parseEpisodes(list, season.toIntOrNull() ?: 0, credentials, series, info, { s, e ->
                EpisodeRef(series.name, series.name, series.seriesId ?: "", s, e, null, series.posterUrl)
            }, episodes)
        }
    }
    return info to episodes
}
