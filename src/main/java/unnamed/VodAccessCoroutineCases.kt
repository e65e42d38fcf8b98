/*
 * Runs one of two suspend jobs chosen by caseId. Case 0 awaits a StateUpdater update and returns
 * it with the new state; if the update throws, it asks the FailureHandler for a count and returns
 * a FailedUpdate instead. Case 2 finishes the press held in an ObservableValue by emitting a
 * release or a cancel, then clears it. invoke makes a fresh copy through create and runs
 * invokeSuspend on it. label and saved carry progress across suspensions, so each copy must be
 * resumed in order.
 */
package unnamed

/**
 * Cases 0 and 2 of VodAccessCoroutine as the first commit has them, out of the build: a guarded state
 * update (0) and the end of a pending press (2, Compose's press interaction); no file of the program
 * launches them and their types are not in the tree (StateUpdater, FailureHandler, ObservableValue).
 * Case 1 (set a favourite) is in VodAccessCoroutine.kt, built.
 *
 * One suspend lambda class handles three jobs chosen by caseId, and arg1, arg2, flag and saved
 * mean something different in each one. Case 0 is a guarded state update, case 1 sets a favourite,
 * and case 2 finishes a pending press.
 */
class VodAccessCoroutineCases : SuspendLambda, Function2 {
   /**
    * Resume point. Case 0 uses 0 (start), 1 (after the update) and 2 (after the handler); case 2
    * uses 0 and 1.
    */
   @JvmField
   var label: Int = 0
   /**
    * The constructors set only 0 or 2, and every non-zero id takes the press branch.
    */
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

   override fun invoke(p1: Any?, p2: Any?): Any? {
      val caseId = this.caseId
      val unit = Unit.INSTANCE
      when (caseId) {
         0 -> {
            val newState = p1 as Boolean
            return (create(p2 as Continuation, newState) as VodAccessCoroutineCases).invokeSuspend(unit)
         }
         else -> {
            // create ignores the scope for this case, so it only needs to be present.
            val coroutineScope = p1 as CoroutineScope
            return (create(p2 as Continuation, coroutineScope) as VodAccessCoroutineCases).invokeSuspend(unit)
         }
      }
   }

   override fun create(continuation: Continuation, obj: Any?): Continuation {
      when (this.caseId) {
         0 -> {
            val coroutine = VodAccessCoroutineCases(this.arg1 as StateUpdater, this.arg2 as FailureHandler, continuation)
            // Each invocation gets its own copy, so the new state lives in that copy's flag and
            // not in the template.
            coroutine.flag = obj as Boolean
            return coroutine
         }
         else -> return VodAccessCoroutineCases(this.arg1 as ObservableValue, this.flag, this.arg2 as InteractionSource?, continuation)
      }
   }

   override fun invokeSuspend(result: Any?): Any? {
      val COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED
      when (this.caseId) {
         0 -> {
            val details = this.arg2 as FailureHandler
            val newState = this.flag
            val state = this.label
            var output: Any? = result
            val failure: Throwable
            // Resumed after the handler: output is its answer, and saved is the error it was asked
            // about.
            if (state == 2) {
               failure = this.saved as Throwable
               ResultKt.throwOnFailure(output)
            } else {
               var error: Throwable? = null
               // Resumed after a suspended update; a failed result is caught as the error.
               if (state == 1) {
                  try {
                     ResultKt.throwOnFailure(output)
                  } catch (e: Throwable) {
                     error = e
                  }
               } else if (state == 0) {
                  ResultKt.throwOnFailure(output)
                  try {
                     val item = this.arg1 as StateUpdater
                     this.flag = newState
                     this.label = 1
                     output = item.update(newState, details, this)
                     if (output === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                     }
                  } catch (e: Throwable) {
                     error = e
                  }
               } else {
                  Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                  return null
               }

               // A result that is not an UpdateResult fails the cast and is then handled like a
               // thrown update.
               if (error == null) {
                  var converted = false
                  var outcome: UpdateResult? = null
                  try {
                     outcome = output as UpdateResult?
                     converted = true
                  } catch (e: Throwable) {
                     error = e
                  }
                  if (converted) {
                     return ResultPair(outcome, newState)
                  }
               }

               // the update failed: ask the handler for the value to report with the error
               val thrown = error as Throwable
               // Stored before suspending so that label 2 can rebuild the failure on resume.
               this.saved = thrown
               this.flag = newState
               this.label = 2
               val retry = details.invoke(newState, this)
               if (retry === COROUTINE_SUSPENDED) {
                  return COROUTINE_SUSPENDED
               }
               output = retry
               failure = thrown
            }

            // The handler must answer a Number; for example, 3 gives
            // ResultPair(FailedUpdate(error, 3), newState).
            val attempts = (output as Number).toInt()
            return ResultPair(FailedUpdate(failure, attempts), newState)
         }
         else -> {
            var pendingAction = this.arg1 as ObservableValue
            val state = this.label
            if (state != 0) {
               if (state != 1) {
                  Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                  return null
               }
               // After the emit resumes, the holder is read back from saved.
               pendingAction = this.saved as ObservableValue
               ResultKt.throwOnFailure(result)
            } else {
               ResultKt.throwOnFailure(result)
               // With no pending press there is nothing to emit or clear.
               val pending = pendingAction.getValue() as PressInteraction?
               if (pending == null) {
                  return Unit.INSTANCE
               }
               val authorized = this.flag
               val gate = this.arg2 as InteractionSource?
               val wrapped: Interaction = if (authorized) ReleaseInteraction(pending) else CancelInteraction(pending)
               // Without a gate nothing is emitted, but the pending value is still cleared below.
               if (gate != null) {
                  this.saved = pendingAction
                  this.label = 1
                  if (gate.emit(wrapped, this) === COROUTINE_SUSPENDED) {
                     return COROUTINE_SUSPENDED
                  }
               }
            }

            // Reached on both paths, so a later press starts from null.
            pendingAction.setValue(null)
            return Unit.INSTANCE
         }
      }
   }

   constructor(item: StateUpdater, details: FailureHandler, continuation: Continuation) : super(2, continuation) {
      this.caseId = 0
      this.arg1 = item
      this.arg2 = details
   }

   constructor(result: ObservableValue, authorized: Boolean, gate: InteractionSource?, continuation: Continuation) : super(2, continuation) {
      this.caseId = 2
      this.arg1 = result
      this.flag = authorized
      this.arg2 = gate
   }
}
