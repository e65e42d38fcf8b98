package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine body launched on the view model's scope, in the caller's form. Case 1 sets a
 * favourite: it stores whether [arg2] is a favourite of the playlist [arg1] (`favorites_<id>`). Cases
 * 0 (a guarded state update) and 2 (the end of a pending press) are in VodAccessCoroutineCases.kt, out
 * of the build.
 */
class VodAccessCoroutine : suspend (CoroutineScope) -> Unit {
   @JvmField
   val caseId: Int
   @JvmField
   val arg1: Any?
   @JvmField
   var flag: Boolean = false
   @JvmField
   val arg2: Any?
   @JvmField
   var saved: Any? = null

   /**
    * This constructor always produces case 1, and it keeps the view model in saved.
    */
   constructor(viewModel: AccountViewModel, profileId: String, item: StreamItem, isFavorite: Boolean, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) {
      this.caseId = 1
      this.saved = viewModel
      this.arg1 = profileId
      this.arg2 = item
      this.flag = isFavorite
   }

   override suspend fun invoke(scope: CoroutineScope) {
      when (this.caseId) {
         1 -> {
               // Case 1 stores the favourite flag under the key derived from the item, for the
               // given profile.
               val settings = (this.saved as AccountViewModel).repository
               val profileId = this.arg1 as String
               val streamKey = (this.arg2 as StreamItem).cacheKey()
               val isFavorite = this.flag
               settings.setFavorite(profileId, streamKey, isFavorite)
         }
         else -> throw IllegalStateException("VodAccessCoroutine case $caseId is in VodAccessCoroutineCases")
      }
   }
}
