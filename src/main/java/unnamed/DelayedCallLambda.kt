/*
 * Runs one of three small suspend actions driven by a single Long value, chosen by kind. Kind 0
 * sends the value on a HandleSource's channel, and kind 1 animates an AnimatedPosition to that
 * value with the default spec. Kind 2 waits for that amount of time and then posts a TimedEvent
 * stamped with the value. invoke builds a fresh copy through create and runs invokeSuspend on it,
 * and the label field records which suspension point a resume returns to.
 */
package unnamed

class DelayedCallLambda : SuspendLambda, SuspendFunction2 {
    @JvmField var label: Int = 0
    /**
     * The timeToLive constructor always sets kind 2; the other constructor takes kind from its
     * caller, which is 0 or 1 when it is called from create.
     */
    @JvmField val kind: Int
    @JvmField val value: Long
    @JvmField val target: Any?

    constructor(timeToLive: Long, captor: EventTarget?, completion: Continuation?) : super(2, completion) {
        kind = 2
        value = timeToLive
        target = captor
    }

    constructor(target: Any?, value: Long, completion: Continuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.target = target
        this.value = value
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val scope = first as Scope?
        val completion = second as Continuation?
        when (kind) {
            0 -> return (create(completion, scope) as DelayedCallLambda).invokeSuspend(unit)
            1 -> return (create(completion, scope) as DelayedCallLambda).invokeSuspend(unit)
            else -> return (create(completion, scope) as DelayedCallLambda).invokeSuspend(unit)
        }
    }

    /**
     * Copies target, value and kind into a new instance so that each invocation starts with its
     * own label at 0; the argument is not used.
     */
    override fun create(completion: Continuation?, argument: Any?): Continuation {
        val target = this.target
        when (kind) {
            0 -> return DelayedCallLambda(target as HandleSource?, value, completion, 0)
            1 -> return DelayedCallLambda(target as AnimatedPosition?, value, completion, 1)
            else -> return DelayedCallLambda(value, target as EventTarget?, completion)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var unit: Any? = UnitValue.INSTANCE
        val target = this.target
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val value = this.value
        when (kind) {
            0 -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Label becomes 1 before send, so a send that suspends resumes into the branch
                    // that only checks the result.
                    val channel = (target as HandleSource).channel
                    this.label = 1
                    if (channel.send(value, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            1 -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val position = target as AnimatedPosition?
                    val packed = PackedValue(value)
                    val spec = AnimationSpecs.DEFAULT
                    // Label 1 is stored first, so a suspended animation resumes into the result
                    // check and then returns Unit.
                    this.label = 1
                    if (AnimatedPosition.animateTo(position, packed, spec, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            else -> {
                val label = this.label
                // Label 2 is the resume after the final short wait; it skips both delays and goes
                // straight to posting.
                if (label != 2) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else if (label == 0) {
                        ResultChecks.throwOnFailure(result)
                        this.label = 1
                        // The first wait is value minus 8, so value 100 waits 92 here and then 8
                        // more below, which makes 100 in all.
                        if (CoroutineUtils.delay(value - 8L, this) === suspended) {
                            return suspended
                        }
                    } else {
                        Errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // The last 8 ms are waited for separately before the event is posted
                    this.label = 2
                    if (CoroutineUtils.delay(8L, this) === suspended) {
                        return suspended
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                }
                // If the target has no sink, both waits still happen but no event is posted.
                val sink = (target as EventTarget).sink
                if (sink != null) {
                    val stamp = Timestamp(value)
                    sink.post(TimedEvent(stamp))
                }
                return unit
            }
        }
    }
}
