package unnamed

/**
 * This fetches VOD info when caseId is 0 and series info otherwise, both using the same id field.
 * The parsed response is returned as the result.
 */
class VodInfoFetcher(
   @JvmField val playlist: PlaylistRepository,
   @JvmField val client: XtreamCredentials,
   @JvmField val vodId: String,
   continuation: Continuation,
   @JvmField val caseId: Int
) : SuspendLambda(1, continuation), Function1 {
   @JvmField
   var label: Int = 0

   override fun invoke(p1: Any?): Any? {
      val caseId = this.caseId
      val unit = Unit.INSTANCE
      val continuation = p1 as Continuation
      when (caseId) {
         // A fresh instance per call keeps each fetch's state machine separate.
         0 -> return VodInfoFetcher(this.playlist, this.client, this.vodId, continuation, 0).invokeSuspend(unit)
         else -> return VodInfoFetcher(this.playlist, this.client, this.vodId, continuation, 1).invokeSuspend(unit)
      }
   }

   override fun invokeSuspend(result: Any?): Any? {
      var output: Any? = result
      val COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED
      when (this.caseId) {
         0 -> {
            val state = this.label
            if (state != 0) {
               if (state == 1) {
                  ResultKt.throwOnFailure(output)
               } else {
                  Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                  // An invalid resume is reported, and this path then returns null instead of a
                  // result.
                  output = null
               }
            } else {
               ResultKt.throwOnFailure(output)
               val api = this.playlist.api
               this.label = 1
               val host = api.httpClient
               // The id is encoded before it is appended as a query parameter, so characters such
               // as "&" cannot break the query.
               val baseUrl = this.client.buildUrl("get_vod_info")
               // The label is set before fetch so that a suspended request resumes in the label 1
               // branch, which returns the result as it is.
               output = HttpRequests.fetch(host, Strings.concat(baseUrl, "&vod_id=", StringCodec.encode(this.vodId)), ParserLambda(15), this)
               if (output === COROUTINE_SUSPENDED) {
                  output = COROUTINE_SUSPENDED
               }
            }
            return output
         }
         else -> {
            val state = this.label
            if (state != 0) {
               if (state == 1) {
                  ResultKt.throwOnFailure(output)
               } else {
                  Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                  output = null
               }
            } else {
               ResultKt.throwOnFailure(output)
               val api = this.playlist.api
               this.label = 1
               val host = api.httpClient
               val baseUrl = this.client.buildUrl("get_series_info")
               output = HttpRequests.fetch(host, Strings.concat(baseUrl, "&series_id=", StringCodec.encode(this.vodId)), ParserLambda(17), this)
               if (output === COROUTINE_SUSPENDED) {
                  output = COROUTINE_SUSPENDED
               }
            }
            return output
         }
      }
   }
}
