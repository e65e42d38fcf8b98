/*
 * FlowCollector whose emit does one of three jobs selected by caseId, using four untyped slots
 * that each case casts as it needs. Case 0 keeps only the latest value active: it cancels and
 * joins the previous Job held in an ObjectRef, then launches a new TransformLatestLambda for the
 * value. Case 1 starts a text input session when the value is true and the field has focus, and
 * ends the session otherwise. Any other case counts press, hover and focus interactions in IntRef
 * counters and pushes the resulting flags onto an IndicationNode, redrawing only when a flag
 * changes.
 */
package unnamed

class ScopedFlowTask(
   @JvmField val first: Any?,
   @JvmField val second: Any?,
   @JvmField val third: Any?,
   @JvmField val fourth: Any?,
   @JvmField val caseId: Int
) : FlowCollector {

   override fun emit(value: Any?, continuation: Continuation): Any? {
      val caseId = this.caseId
      val unit = Unit.INSTANCE
      when (caseId) {
         0 -> {
            val lastSettings = this.first as ObjectRef
            // reuse the caller's continuation when it is already this collector's state machine
            val emitContinuation = if (continuation is ScopedFlowTaskContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
               continuation.label = continuation.label - Int.MIN_VALUE
               continuation
            } else {
               ScopedFlowTaskContinuation(this, continuation)
            }
            // The emitted value must survive a suspension in join, so it is saved in the
            // continuation and read back on resume.
            var setting: Any? = value
            val result = emitContinuation.result
            val label = emitContinuation.label
            if (label != 0) {
               if (label != 1) {
                  Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                  return null
               }
               setting = emitContinuation.value
               ResultKt.throwOnFailure(result)
            } else {
               ResultKt.throwOnFailure(result)
               // Null on the first emit, so the first value launches without cancelling or
               // waiting.
               val previous = lastSettings.element as Job?
               if (previous != null) {
                  previous.cancel(ChildCancelledException("Child of the scoped flow was cancelled"))
                  emitContinuation.value = setting
                  emitContinuation.label = 1
                  // Joining the cancelled job before launching means the old job has finished
                  // before the new one starts.
                  val joined = previous.join(emitContinuation)
                  val COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED
                  if (joined === COROUTINE_SUSPENDED) {
                     return COROUTINE_SUSPENDED
                  }
               }
            }

            val scope = this.second as CoroutineScope
            val effect = this.third as TransformLatestFlow
            val outputFlow = this.fourth as FlowCollector
            // The new Job replaces the old one in lastSettings so that the next emit can cancel
            // it.
            lastSettings.element = CoroutineBuilders.launch(scope, null, TransformLatestLambda(effect, outputFlow, setting, null), 1)
            return unit
         }
         1 -> {
            val booleanValue = value as Boolean
            val selectionManager = this.third as TextFieldSelectionManager
            val state = this.first as TextFieldState
            if (booleanValue && state.hasFocus()) {
               ComposeUtils.startInputSession(this.second as TextInputService, state, selectionManager.currentValue(), this.fourth as ImeOptions, selectionManager.offsetMapping)
            } else {
               ComposeUtils.endInputSession(state)
            }

            return unit
         }
         else -> {
            val interaction = value as Interaction
            val focusCount = this.third as IntRef
            val hoverCount = this.second as IntRef
            val pressCount = this.first as IntRef
            if (interaction is PressInteraction) {
               // Release and cancel both undo a press; the counters are not clamped at zero.
               pressCount.element++
            } else if (interaction is ReleaseInteraction) {
               pressCount.element--
            } else if (interaction is CancelInteraction) {
               pressCount.element--
            } else if (interaction is HoverEnterInteraction) {
               hoverCount.element++
            } else if (interaction is HoverExitInteraction) {
               hoverCount.element--
            } else if (interaction is FocusInteraction) {
               focusCount.element++
            } else if (interaction is UnfocusInteraction) {
               focusCount.element--
            }

            // Example: Press, Press, Release leaves pressCount at 1, so pressed stays true; a
            // further Cancel brings it to 0 and pressed becomes false.
            val pressed = pressCount.element > 0
            val hovered = hoverCount.element > 0
            val focused = focusCount.element > 0
            var isChanged = false
            val node = this.fourth as IndicationNode
            if (node.pressed != pressed) {
               node.pressed = pressed
               isChanged = true
            }

            if (node.hovered != hovered) {
               node.hovered = hovered
               isChanged = true
            }

            if (node.focused != focused) {
               node.focused = focused
               isChanged = true
            }

            // invalidateDraw runs only when at least one of the three flags changed.
            if (isChanged) {
               ComposeUtils.invalidateDraw(node)
            }

            return unit
         }
      }
   }
}
