package unnamed

import kotlinx.coroutines.CoroutineScope

// Loads the details of one VOD entry; when none can be parsed, the details are built from the item's own fields.
class VodLoadCoroutine(
    private val client: PlaylistRepository,
    private val account: PlaylistAccount,
    private val vodId: String,
    private val item: StreamItem,
    private val credentials: XtreamCredentials
) {

    suspend operator fun invoke(scope: CoroutineScope): VodInfo {
        val vodKey = "vod-${this.vodId}"

        val fetcher = VodInfoFetcher(this.client, this.credentials, this.vodId)
        val info = client.loadInfo(account, vodKey, fetcher) as String?

        if (info != null) {
            // A parse that throws counts the same as no info, so the details are then built from
            // the item's own fields.
            val movie = runCatching {
                VodUtils.parseVodInfo(info, this.item)
            }.getOrNull() as VodInfo?
            if (movie != null) return movie
        }

        val rating = this.item.rating
        val year = this.item.year
        val title = this.item.posterUrl
        // Only the quality is derived (from the name); rating, year and poster pass through unchanged.
        val plot = QualityLabel.fromName(this.item.name)
        return VodInfo(null, null, null, emptyList(), null, rating, year, null, title, null, plot)
    }
}
