package unnamed

/**
 * Case 0 of PinRequestCoroutine, moved out of it as it stood there: it updates the entry for token,
 * no file of the tree launches it, and what it calls is not built (the settings' updateEntry). Case 2
 * is built in PinRequestCoroutine. This file stays out of the build.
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
      return PinRequestCoroutineStages(this.owner, this.token, continuation, 0)
   }

   override fun invokeSuspend(result: Any?): Any? {
      val COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED
      val owner = this.owner
      val token = this.token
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
}
