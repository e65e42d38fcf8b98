/*
 * Holds shared flow and buffer configuration constants and a factory that passes its arguments
 * straight to BufferedFlowImpl. It also has awaitWithDelay, a suspending helper that runs a scroll
 * on a ScrollingLogic and turns the float it leaves behind into an Offset.
 */
package unnamed

abstract class FlowFactories {
   companion object {
      @JvmField
      val defaultSharedFlowConfig = SharedFlowConfig()
      @JvmField
      val unlimitedBufferConfig = BufferConfig(1)
      @JvmField
      val conflatedConfig = ConflatedConfig()

      @JvmStatic
      fun createBufferedFlow(kind: FlowKind, operationType: OperationType, singleShot: Boolean, proportional: Boolean, times: InteractionSource): BufferedFlow {
         return BufferedFlowImpl(kind, operationType, singleShot, proportional, times)
      }

      @JvmStatic
      fun awaitWithDelay(deferred: ScrollingLogic, timeoutMillis: Long, continuation: ContinuationImpl): Any? {
         // reuse the caller's continuation when it is already this function's state machine
         val awaitContinuation = if (continuation is AwaitWithDelayContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            // The sign bit marks a resumed call; clearing it restores the plain label, 0 or 1,
            // that the code below branches on.
            continuation.label = continuation.label - Int.MIN_VALUE
            continuation
         } else {
            AwaitWithDelayContinuation(continuation)
         }
         val result = awaitContinuation.result
         val label = awaitContinuation.label
         val resultBox: FloatRef
         val logic: ScrollingLogic
         if (label != 0) {
            if (label != 1) {
               Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
               return null
            }
            // On resume with label 1, the float holder and the logic saved before suspending are
            // read back from the continuation.
            resultBox = awaitContinuation.ref
            logic = awaitContinuation.logic
            ResultKt.throwOnFailure(result)
         } else {
            ResultKt.throwOnFailure(result)
            resultBox = FloatRef()
            // ScrollLambda is handed resultBox, and after scroll completes, resultBox.element is
            // the value that becomes the offset.
            val block = ScrollLambda(deferred, timeoutMillis, resultBox, null, 2)
            awaitContinuation.logic = deferred
            awaitContinuation.ref = resultBox
            awaitContinuation.label = 1
            val scrolled = deferred.scroll(MutatePriority.Default, block, awaitContinuation)
            val COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED
            if (scrolled === COROUTINE_SUSPENDED) {
               return COROUTINE_SUSPENDED
            }
            logic = deferred
         }
         // Both paths end here: logic.toOffset maps the float in resultBox to the value that is
         // wrapped in Offset.
         val offset = logic.toOffset(resultBox.element)
         return Offset(offset)
      }
   }
}
