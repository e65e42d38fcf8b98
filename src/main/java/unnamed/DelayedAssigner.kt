/*
 * Waits Timing.DELAY, submits task to sink and then stores it on target, all as a resumable state
 * machine. State 0 starts the delay, 1 resumes after the delay into the submit, and 2 resumes
 * after the submit into the assignment. variant 0 writes target.primaryTask and any other variant
 * writes target.secondaryTask. Apart from that field, both branches follow the same steps.
 */
package unnamed

/**
 * Waits a fixed delay, submits [task] to [sink] and then stores it on [target].
 */
class DelayedAssigner(
    val sink: TaskSink,
    val task: StreamTask,
    val target: DispatchLambda,
    completion: TaskContinuation,
    variant: Int
) : SuspendBlock(2, completion), Invokable2 {

    var state: Int = 0
    val variant: Int = variant

    /**
     * Both branches create a new instance and start it. The scope is passed to create, which does
     * not use it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val variant = this.variant
        val unit = Unit
        val scope = p1 as TaskScope
        val completion = p2 as TaskContinuation
        return when (variant) {
            0 -> {
                (create(completion, scope) as DelayedAssigner).resumeStep(unit)
            }
            else -> {
                (create(completion, scope) as DelayedAssigner).resumeStep(unit)
            }
        }
    }

    override fun create(completion: TaskContinuation, value: Any?): TaskContinuation {
        val owner = target
        return when {
            // Any non-zero variant is normalised to 1 in the copy.
            variant != 0 -> DelayedAssigner(sink, task, owner, completion, 1)
            else -> DelayedAssigner(sink, task, owner, completion, 0)
        }
    }

    override fun resumeStep(result: Any?): Any? {
        val variant = this.variant
        val done: Any? = Unit
        val owner = target
        val sink = this.sink
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val pending = task
        when (variant) {
            0 -> {
                val resumeState = state
                if (resumeState != 0) {
                    if (resumeState != 1) {
                        // Resuming after the submit only performs the assignment.
                        if (resumeState == 2) {
                            ResultChecks.checkResult(result)
                            owner.primaryTask = pending
                            return done
                        }
                        ErrorKt.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Resuming after the delay falls through to the submit.
                    ResultChecks.checkResult(result)
                } else {
                    ResultChecks.checkResult(result)
                    val delayMillis = Timing.DELAY
                    state = 1
                    if (Delays.delay(delayMillis, this) === suspended) return suspended
                }
                // state is set to 2 before the submit so that a suspended submit resumes at the
                // assignment. The task is assigned only after the submit has returned.
                state = 2
                if (sink.submit(pending, this) === suspended) return suspended
                owner.primaryTask = pending
                return done
            }
            else -> {
                val resumeState = state
                if (resumeState != 0) {
                    if (resumeState != 1) {
                        if (resumeState == 2) {
                            ResultChecks.checkResult(result)
                            owner.secondaryTask = pending
                            return done
                        }
                        ErrorKt.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.checkResult(result)
                } else {
                    ResultChecks.checkResult(result)
                    val delayMillis = Timing.DELAY
                    state = 1
                    if (Delays.delay(delayMillis, this) === suspended) return suspended
                }
                state = 2
                if (sink.submit(pending, this) === suspended) return suspended
                // Same sequence as variant 0, but the task is stored on secondaryTask.
                owner.secondaryTask = pending
                return done
            }
        }
    }
}
