package unnamed

/**
 * This fetches VOD info when caseId is 0 and series info otherwise, both using the same id field.
 * The answer's text is returned as the result (what PlaylistRepository.loadInfo caches).
 */
class VodInfoFetcher(
   @JvmField val playlist: PlaylistRepository,
   @JvmField val client: XtreamCredentials,
   @JvmField val vodId: String,
   @JvmField val caseId: Int = 0,
) : suspend () -> String {

   override suspend fun invoke(): String {
      when (this.caseId) {
         0 -> {
            val api = this.playlist.api
            val host = api.client
            // The id is encoded before it is appended as a query parameter, so characters such
            // as "&" cannot break the query.
            val baseUrl = this.client.buildPlayerApiUrl("get_vod_info")
            return fetch(host, baseUrl + "&vod_id=" + VodUtils.encodeUrl(this.vodId)) { it.string() } as String
         }
         else -> {
            val api = this.playlist.api
            val host = api.client
            val baseUrl = this.client.buildPlayerApiUrl("get_series_info")
            return fetch(host, baseUrl + "&series_id=" + VodUtils.encodeUrl(this.vodId)) { it.string() } as String
         }
      }
   }
}
