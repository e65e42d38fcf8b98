package unnamed

import kotlinx.coroutines.CoroutineScope

// Loads the details of one VOD entry; when none can be parsed, a movie is built from the item's own fields.
class VodLoadCoroutine(
    private val client: PlaylistRepository,
    private val account: PlaylistAccount,
    private val vodId: String,
    private val item: StreamItem,
    private val credentials: XtreamCredentials
) {

    suspend operator fun invoke(scope: CoroutineScope): Movie {
        val vodKey = "vod-${this.vodId}"

        val fetcher = VodInfoFetcher(this.client, this.credentials, this.vodId)
        val info = client.loadInfo(account, vodKey, fetcher) as String?

        if (info != null) {
            // A parse that throws counts the same as no info, so the movie is then built from the
            // item's own fields.
            val movie = runCatching {
                VodUtils.parseVodInfo(info, this.item)
            }.getOrNull() as Movie?
            if (movie != null) return movie
        }

        val rating = this.item.rating
        val year = this.item.year
        val title = this.item.title
        // Only the plot is cleaned; rating, year and title pass through unchanged.
        val plot = TextCleaner.clean(this.item.plot)
        return Movie(null, null, null, emptyList(), null, rating, year, null, title, null, plot)
    }
}
