/*
 * Suspending lambda that emits into an InteractionSource, with the variant chosen by caseId. Case
 * 0, built by the three-argument constructor, emits a ReleaseInteraction wrapping processor. Cases
 * 1 and 2, built by the four-argument constructor, emit processor itself. invoke makes a fresh
 * copy through create and runs its invokeSuspend. invokeSuspend moves label from 0 to 1 around the
 * single emit, so a suspended emit resumes straight at the end.
 */
package unnamed

class ProcessLambda : SuspendLambda, Function2 {
   @JvmField
   var label: Int = 0
   @JvmField
   val caseId: Int
   @JvmField
   val input: InteractionSource
   @JvmField
   val processor: PressInteraction

   /**
    * Always yields case 0; the other constructor takes caseId explicitly, and its parameters come
    * in the opposite order, input before processor.
    */
   constructor(processor: PressInteraction, input: InteractionSource, continuation: Continuation) : super(2, continuation) {
      this.caseId = 0
      this.processor = processor
      this.input = input
   }

   override fun invoke(p1: Any?, p2: Any?): Any? {
      val caseId = this.caseId
      val unit = Unit.INSTANCE
      // The scope argument is only cast; create does not keep it in the new instance.
      val coroutineScope = p1 as CoroutineScope
      val continuation = p2 as Continuation
      when (caseId) {
         0 -> return (create(continuation, coroutineScope) as ProcessLambda).invokeSuspend(unit)
         1 -> return (create(continuation, coroutineScope) as ProcessLambda).invokeSuspend(unit)
         else -> return (create(continuation, coroutineScope) as ProcessLambda).invokeSuspend(unit)
      }
   }

   /**
    * Copies processor, input and caseId into a new instance whose label starts at 0.
    */
   override fun create(continuation: Continuation, obj: Any?): Continuation {
      when (this.caseId) {
         0 -> return ProcessLambda(this.processor, this.input, continuation)
         1 -> return ProcessLambda(this.input, this.processor, continuation, 1)
         else -> return ProcessLambda(this.input, this.processor, continuation, 2)
      }
   }

   override fun invokeSuspend(result: Any?): Any? {
      val COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED
      when (this.caseId) {
         0 -> {
            when (this.label) {
               0 -> {
                  ResultKt.throwOnFailure(result)
                  // Case 0 wraps processor in a ReleaseInteraction before emitting, unlike cases 1
                  // and 2.
                  val startCmd = ReleaseInteraction(this.processor)
                  this.label = 1
                  if (this.input.emit(startCmd, this) === COROUTINE_SUSPENDED) {
                     return COROUTINE_SUSPENDED
                  }
               }
               // Resume after a suspended emit: only a failure in result is checked, then the body
               // returns Unit.
               1 -> ResultKt.throwOnFailure(result)
               else -> {
                  Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                  return null
               }
            }

            return Unit.INSTANCE
         }
         1 -> {
            when (this.label) {
               0 -> {
                  ResultKt.throwOnFailure(result)
                  this.label = 1
                  if (this.input.emit(this.processor, this) === COROUTINE_SUSPENDED) {
                     return COROUTINE_SUSPENDED
                  }
               }
               1 -> ResultKt.throwOnFailure(result)
               else -> {
                  Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                  return null
               }
            }

            return Unit.INSTANCE
         }
         else -> {
            // Same steps as case 1: processor is emitted unchanged.
            when (this.label) {
               0 -> {
                  ResultKt.throwOnFailure(result)
                  this.label = 1
                  if (this.input.emit(this.processor, this) === COROUTINE_SUSPENDED) {
                     return COROUTINE_SUSPENDED
                  }
               }
               1 -> ResultKt.throwOnFailure(result)
               else -> {
                  Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                  return null
               }
            }

            return Unit.INSTANCE
         }
      }
   }

   constructor(input: InteractionSource, processor: PressInteraction, continuation: Continuation, caseId: Int) : super(2, continuation) {
      this.caseId = caseId
      this.input = input
      this.processor = processor
   }
}
