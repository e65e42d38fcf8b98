package unnamed

/**
 * Cases 0 and 2 of PinRequestCoroutine, moved out of it as they stood there: no file of the tree
 * launches them, and what they call is not built (the settings' updateEntry and selectEntry, the
 * view model's playlists with its scope, RepositoryLambda, AppDispatchers, CoroutineBuilders). Case 0
 * updates the entry for token; case 2 selects the entry, then reloads playlists and refreshes. This
 * file stays out of the build.
 */
class PinRequestCoroutineStages(
   @JvmField val owner: AccountViewModel,
   @JvmField val token: String,
   continuation: Continuation,
   @JvmField val caseId: Int
) : SuspendLambda(2, continuation), Function2 {
   @JvmField
   var label: Int = 0

   override fun invoke(p1: Any?, p2: Any?): Any? {
      val unit = Unit.INSTANCE
      val coroutineScope = p1 as CoroutineScope
      val continuation = p2 as Continuation
      // Every branch builds a fresh instance through create so that each call runs its own
      // state machine starting from label 0.
      return (create(continuation, coroutineScope) as PinRequestCoroutineStages).invokeSuspend(unit)
   }

   override fun create(continuation: Continuation, obj: Any?): Continuation {
      when (this.caseId) {
         0 -> return PinRequestCoroutineStages(this.owner, this.token, continuation, 0)
         else -> return PinRequestCoroutineStages(this.owner, this.token, continuation, 2)
      }
   }

   override fun invokeSuspend(result: Any?): Any? {
      val COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED
      val owner = this.owner
      val token = this.token
      when (this.caseId) {
         0 -> {
            // Label 0 is the first entry, and label 1 is a resume after the settings call
            // suspended; any other label is an invalid resume.
            if (this.label == 0) {
               ResultKt.throwOnFailure(result)
               val settings = owner.settings
               // The label is set before the suspending call so that the resume lands in the label
               // 1 branch.
               this.label = 1
               if (settings.updateEntry(token, this) === COROUTINE_SUSPENDED) {
                  return COROUTINE_SUSPENDED
               }
            } else {
               if (this.label != 1) {
                  Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                  return null
               }

               ResultKt.throwOnFailure(result)
            }

            return Unit.INSTANCE
         }
         else -> {
            if (this.label == 0) {
               ResultKt.throwOnFailure(result)
               val settings = owner.settings
               this.label = 1
               if (settings.selectEntry(token, this) === COROUTINE_SUSPENDED) {
                  return COROUTINE_SUSPENDED
               }
            } else {
               if (this.label != 1) {
                  Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                  return null
               }

               ResultKt.throwOnFailure(result)
            }

            // Playlist reload and refresh run only after selectEntry has finished, on either the
            // direct path or the resumed path.
            val playlists = owner.playlists
            val scope = playlists.scope
            val dispatcher = AppDispatchers.background
            // The reload is launched on the repository's own scope, so it can outlive this
            // coroutine.
            CoroutineBuilders.launch(scope, CoroutineContexts.launchContext, RepositoryLambda(playlists, token, null, 4), 2)
            owner.refresh()
            return Unit.INSTANCE
         }
      }
   }
}
