/*
 * Holds two suspend blocks chosen by kind. Kind 0 runs a ServiceStartLambda, built from the
 * running flag, the TorrentService receiver and the stop-watch factory, inside coroutineScope and
 * returns its result. Kind 1 receives a MutableValue and, while running is true, keeps writing the
 * provider's value into it with a 500 pause between writes. invoke builds a fresh copy through
 * create before running invokeSuspend.
 */
package unnamed

class StatePollLambda : SuspendLambda, SuspendFunction2 {
    @JvmField var label: Int = 0
    @JvmField val kind: Int
    /**
     * Kind 0 keeps the service here. For kind 1, create puts the MutableValue here, and it is
     * stored again before each suspension so a resume finds it.
     */
    @JvmField var receiver: Any? = null
    @JvmField val running: Boolean
    @JvmField val factory: FunctionBase?

    constructor(service: TorrentService?, stopLock: StopLock?, running: Boolean, stopWatchFactory: SuspendFunction2?, completion: Continuation?) : super(2, completion) {
        kind = 0
        receiver = service
        this.running = running
        factory = stopWatchFactory
    }

    constructor(running: Boolean, factory: ValueProvider?, completion: Continuation?) : super(2, completion) {
        kind = 1
        this.running = running
        this.factory = factory
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        val unit = UnitValue.INSTANCE
        when (kind) {
            0 -> {
                val scope = first as Scope?
                return (create(second as Continuation?, scope) as StatePollLambda).invokeSuspend(unit)
            }
            else -> {
                val state = first as MutableValue?
                return (create(second as Continuation?, state) as StatePollLambda).invokeSuspend(unit)
            }
        }
    }

    /**
     * For kind 0 the create argument is dropped and the stored service is reused; for kind 1 it
     * becomes the receiver of the new copy.
     */
    override fun create(completion: Continuation?, value: Any?): Continuation {
        val factory = this.factory
        when (kind) {
            0 -> return StatePollLambda(receiver as TorrentService?, null, running, factory as SuspendFunction2?, completion)
            else -> {
                val lambda = StatePollLambda(running, factory as ValueProvider?, completion)
                lambda.receiver = value
                return lambda
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val factory = this.factory
        val running = this.running
        val suspended: Any = CoroutineSingletons.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                var outcome = result
                val service = receiver as TorrentService?
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val block = ServiceStartLambda(running, service, factory as SuspendFunction2?, null)
                    // Label 1 is set before coroutineScope so that a suspended scope resumes into
                    // the result check and returns that result.
                    this.label = 1
                    outcome = Scopes.coroutineScope(block, this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val state = receiver as MutableValue
                val label = this.label
                // Labels 0 and 1 both enter the same loop, so a resume after a wait writes a new
                // value at once. For example, the first write happens immediately, the next after
                // 500, and then one more after every further 500.
                if (label == 0 || label == 1) {
                    ResultChecks.throwOnFailure(result)
                    // Refresh the state from the provider every 500 ms
                    do {
                        // running is fixed at construction. When it is false the loop returns
                        // before writing anything. When it is true, polling goes on for as long
                        // as the coroutine runs.
                        if (!running) {
                            return UnitValue.INSTANCE
                        }
                        // provide() is called again on each pass, so the state holds the value
                        // read on the latest pass.
                        state.setValue((factory as ValueProvider).provide())
                        receiver = state
                        this.label = 1
                    } while (CoroutineUtils.delay(500L, this) !== suspended)
                    return suspended
                }
                Errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }
}
