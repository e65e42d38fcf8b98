/*
 * Forwards fling velocities from a nested scroll node through two suspend state machines and
 * exposes the coroutine scope from scopeProvider. dispatchPreScroll calls onPostFling on the
 * parent node of parentConnection. When there is no such node, it calls onPostFling on
 * fallbackConnection instead. dispatchPreFling calls onPreFling on that parent node. Each returns
 * the consumed amount as a Velocity, or Velocity(0L) when there is no one to ask. Each keeps its
 * resume point in the label of its own continuation class.
 */
package unnamed

class NestedScrollHelper {
   @JvmField
   var parentConnection: NestedScrollNode? = null
   @JvmField
   var fallbackConnection: NestedScrollNode? = null
   @JvmField
   var scope: CoroutineScope? = null
   @JvmField
   var scopeProvider: Function0 = ProviderLambda(28, this)

   fun dispatchPreScroll(available: Long, source: Long, continuation: ContinuationImpl): Any? {
      // reuse the caller's continuation when it is already this function's state machine
      val scrollContinuation = if (continuation is PreScrollContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
         continuation.label = continuation.label - Int.MIN_VALUE
         continuation
      } else {
         PreScrollContinuation(this, continuation)
      }
      var result = scrollContinuation.result
      val label = scrollContinuation.label
      val consumed: Long
      // Label 0 is the first call; labels 1 and 2 mark a resume after the fallback or the parent
      // node suspended, and both just unpack the Velocity in result.
      if (label == 0) {
         ResultKt.throwOnFailure(result)
         val parent = this.parentConnection
         val parentNode = parent?.parentNode()
         // Stays 0 when neither a parent node nor a fallback is present, so the result is
         // Velocity(0L).
         var value = 0L
         val COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED
         if (parentNode == null) {
            // no attached parent: fall back to the last known one
            val fallback = this.fallbackConnection
            if (fallback != null) {
               scrollContinuation.label = 1
               result = fallback.onPostFling(available, source, scrollContinuation)
               if (result === COROUTINE_SUSPENDED) {
                  return COROUTINE_SUSPENDED
               }
               value = (result as Velocity).packedValue
            }
         } else {
            // parentConnection is read again here rather than reusing parentNode; if the second
            // read yields null, value stays 0.
            val current = this.parentConnection
            val node = current?.parentNode()
            if (node != null) {
               scrollContinuation.label = 2
               result = node.onPostFling(available, source, scrollContinuation)
               if (result === COROUTINE_SUSPENDED) {
                  return COROUTINE_SUSPENDED
               }
               value = (result as Velocity).packedValue
            }
         }
         consumed = value
      } else if (label != 1) {
         if (label != 2) {
            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
         }
         ResultKt.throwOnFailure(result)
         consumed = (result as Velocity).packedValue
      } else {
         ResultKt.throwOnFailure(result)
         consumed = (result as Velocity).packedValue
      }
      return Velocity(consumed)
   }

   /**
    * Follows the same pattern as dispatchPreScroll but has a single resume point: label 1 means
    * node.onPreFling suspended and its Velocity is now in result.
    */
   fun dispatchPreFling(available: Long, continuation: ContinuationImpl): Any? {
      // reuse the caller's continuation when it is already this function's state machine
      val flingContinuation = if (continuation is PreFlingContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
         continuation.label = continuation.label - Int.MIN_VALUE
         continuation
      } else {
         PreFlingContinuation(this, continuation)
      }
      var result = flingContinuation.result
      val label = flingContinuation.label
      val consumed: Long
      if (label != 0) {
         if (label != 1) {
            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
         }
         ResultKt.throwOnFailure(result)
         consumed = (result as Velocity).packedValue
      } else {
         ResultKt.throwOnFailure(result)
         val parent = this.parentConnection
         val node = parent?.parentNode()
         // Without a parent node nothing is consumed, so Velocity(0L) comes back without
         // suspending.
         if (node == null) {
            consumed = 0L
         } else {
            flingContinuation.label = 1
            result = node.onPreFling(available, flingContinuation)
            val COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED
            if (result === COROUTINE_SUSPENDED) {
               return COROUTINE_SUSPENDED
            }
            consumed = (result as Velocity).packedValue
         }
      }
      return Velocity(consumed)
   }

   /**
    * Calls scopeProvider on every access, so the answer follows the provider's current result.
    * When the provider yields null, Errors.illegalState is called with the attach message and null
    * is returned.
    */
   fun getNestedScope(): CoroutineScope? {
      val scope = this.scopeProvider.invoke() as CoroutineScope?
      if (scope != null) {
         return scope
      }
      Errors.illegalState("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
      return null
   }
}
