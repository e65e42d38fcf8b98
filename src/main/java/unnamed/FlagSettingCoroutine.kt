/*
 * Runs a two-argument suspend delegate in one of two modes picked by caseId: with a Permit (case
 * 0) or with a CoroutineScope (any other case). invoke gets a fresh instance from create, which
 * stores the argument in p1, and then runs that instance's invokeSuspend. invokeSuspend is a
 * label-driven state machine that can resume after the delegate suspends. In case 0 the Permit the
 * delegate returns has its state.closed flag set to true and is returned; otherwise the delegate's
 * result is dropped and Unit is returned.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

class FlagSettingCoroutine(
   @JvmField val delegate: Function2,
   continuation: Continuation,
   @JvmField val caseId: Int
) : SuspendLambda(2, continuation), Function2 {
   /**
    * Resume point: 0 before the delegate is called, 1 once it has been called; invokeSuspend
    * rejects any other value.
    */
   @JvmField
   var label: Int = 0
   @JvmField
   var p1: Any? = null

   /**
    * Each call works on a new copy made by create, so this instance's label and p1 are left as
    * they are.
    */
   override fun invoke(obj: Any?, continuation: Any?): Any? {
      val caseId = this.caseId
      val unit = Unit.INSTANCE
      when (caseId) {
         0 -> {
            val permit = obj as Permit
            return (create(continuation as Continuation, permit) as FlagSettingCoroutine).invokeSuspend(unit)
         }
         else -> {
            val coroutineScope = obj as CoroutineScope
            return (create(continuation as Continuation, coroutineScope) as FlagSettingCoroutine).invokeSuspend(unit)
         }
      }
   }

   override fun create(continuation: Continuation, obj: Any?): Continuation {
      when (this.caseId) {
         0 -> {
            val coroutine = FlagSettingCoroutine(this.delegate, continuation, 0)
            coroutine.p1 = obj
            return coroutine
         }
         else -> {
            val coroutine = FlagSettingCoroutine(this.delegate, continuation, 1)
            coroutine.p1 = obj
            return coroutine
         }
      }
   }

   override fun invokeSuspend(result: Any?): Any? {
      val COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED
      var output: Any? = result
      when (this.caseId) {
         0 -> {
            val permit = this.p1 as Permit?
            val state = this.label
            if (state != 0) {
               if (state != 1) {
                  Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                  return null
               }
               ResultKt.throwOnFailure(output)
            } else {
               ResultKt.throwOnFailure(output)
               // p1 is cleared before the call; the permit is still held in the local variable and
               // is passed on from there.
               this.p1 = null
               this.label = 1
               output = this.delegate.invoke(permit, this)
               if (output === COROUTINE_SUSPENDED) {
                  return COROUTINE_SUSPENDED
               }
            }

            // Both the direct path and the resume with label 1 reach this point, so output is the
            // delegate's returned Permit either way.
            val acquired = output as Permit
            (acquired.state.closed as AtomicBoolean).set(true)
            return acquired
         }
         else -> {
            val state = this.label
            if (state != 0) {
               if (state != 1) {
                  Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                  return null
               }
               ResultKt.throwOnFailure(output)
            } else {
               ResultKt.throwOnFailure(output)
               val scope = this.p1 as CoroutineScope?
               this.label = 1
               if (this.delegate.invoke(scope, this) === COROUTINE_SUSPENDED) {
                  return COROUTINE_SUSPENDED
               }
            }

            // Whatever the delegate returned, case 1 completes with Unit.
            return Unit.INSTANCE
         }
      }
   }
}
