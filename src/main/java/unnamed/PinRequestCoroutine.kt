package unnamed

import java.security.SecureRandom

/**
 * One suspend lambda class serves three actions chosen by caseId: 0 updates the entry for token, 1
 * generates and saves a pin hash, any other value selects the entry and then reloads playlists.
 */
class PinRequestCoroutine(
   @JvmField val owner: AccountViewModel,
   @JvmField val token: String,
   continuation: Continuation,
   @JvmField val caseId: Int
) : SuspendLambda(2, continuation), Function2 {
   @JvmField
   var label: Int = 0

   override fun invoke(p1: Any?, p2: Any?): Any? {
      val caseId = this.caseId
      val unit = Unit.INSTANCE
      val coroutineScope = p1 as CoroutineScope
      val continuation = p2 as Continuation
      when (caseId) {
         // Every branch builds a fresh instance through create so that each call runs its own
         // state machine starting from label 0.
         0 -> return (create(continuation, coroutineScope) as PinRequestCoroutine).invokeSuspend(unit)
         1 -> return (create(continuation, coroutineScope) as PinRequestCoroutine).invokeSuspend(unit)
         else -> return (create(continuation, coroutineScope) as PinRequestCoroutine).invokeSuspend(unit)
      }
   }

   override fun create(continuation: Continuation, obj: Any?): Continuation {
      when (this.caseId) {
         0 -> return PinRequestCoroutine(this.owner, this.token, continuation, 0)
         1 -> return PinRequestCoroutine(this.owner, this.token, continuation, 1)
         else -> return PinRequestCoroutine(this.owner, this.token, continuation, 2)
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
         1 -> {
            if (this.label == 0) {
               ResultKt.throwOnFailure(result)
               val settings = owner.settings
               // Eight random bytes come from SecureRandom and are joined with no separator to
               // form the code.
               val bArr = ByteArray(8)
               SecureRandom().nextBytes(bArr)
               val code = ByteArrays.joinToString(bArr, "", FormatLambda(21), 30)
               // The stored value is the plain code, a colon, and then a hash of the code salted
               // with the token. The code therefore stays readable, and the hash ties it to this
               // token.
               val pinHash = Strings.concat(code, ":", StringCodec.hash("vodplay-pin|" + code + "|" + token))
               this.label = 1
               if (settings.savePinHash(pinHash, this) === COROUTINE_SUSPENDED) {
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
