/*
 * Maps each upstream value to a flow and forwards everything that flow emits to the given
 * collector. Kinds 0 to 2 treat the value as an optional query string: a null query gives a flow
 * of one fixed value, and a non-null query gives a flow built from QueryFlowLambda over the
 * repository that the RequestOwner currently holds. Kind 3 treats the value as a PlayerType and
 * forwards the state flow of the matching player. invoke creates a fresh instance for each value,
 * stores the collector and the value in it, and runs invokeSuspend, which ends in emitAll.
 */
package unnamed

class LoadRequestLambda(
    @JvmField val kind: Int,
    completion: Continuation?,
    @JvmField val request: Any?
) : SuspendLambda(3, completion), SuspendFunction3 {
    /**
     * Label is 0 before the first step and 1 once emitAll has been called; any other label on
     * resume is rejected.
     */
    @JvmField var label: Int = 0
    /**
     * invoke fills this and argument before invokeSuspend runs, and both are cleared before
     * emitAll can suspend.
     */
    @JvmField var collector: FlowCollector? = null
    @JvmField var argument: Any? = null

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val collector = first as FlowCollector?
        val completion = third as Continuation?
        when (kind) {
            0 -> {
                // A new lambda for each call keeps label, collector and argument separate between
                // values. Kinds 0 to 2 cast request to RequestOwner, and kind 3 casts it to
                // PlayerFlows.
                val lambda = LoadRequestLambda(0, completion, request as RequestOwner?)
                lambda.collector = collector
                lambda.argument = second
                return lambda.invokeSuspend(unit)
            }
            1 -> {
                val lambda = LoadRequestLambda(1, completion, request as RequestOwner?)
                lambda.collector = collector
                lambda.argument = second
                return lambda.invokeSuspend(unit)
            }
            2 -> {
                val lambda = LoadRequestLambda(2, completion, request as RequestOwner?)
                lambda.collector = collector
                lambda.argument = second
                return lambda.invokeSuspend(unit)
            }
            else -> {
                val lambda = LoadRequestLambda(3, completion, request as PlayerFlows?)
                lambda.collector = collector
                lambda.argument = second
                return lambda.invokeSuspend(unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var unit: Any? = UnitValue.INSTANCE
        val request = this.request
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                val collector = this.collector
                val argument = this.argument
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
                    val query = argument as String?
                    val flow: Flow
                    // With no query, the collector gets EmptyValue.INSTANCE and no repository
                    // lookup takes place.
                    if (query == null) {
                        flow = ValueFlow(EmptyValue.INSTANCE)
                    } else {
                        val holder = (request as RequestOwner).holder
                        // The repository is read from the holder each time a query arrives, so if
                        // the holder's value is replaced, the next query uses the new one.
                        val repository = holder.value as Repository?
                        flow = FlowBuilders.flow(QueryFlowLambda(repository, query, 0))
                    }
                    // The fields are nulled before suspending so that this object no longer
                    // references the collector and the argument; the locals already pass them to
                    // emitAll.
                    this.collector = null
                    this.argument = null
                    this.label = 1
                    if (CoroutineUtils.emitAll(collector, flow, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            1 -> {
                val collector = this.collector
                val argument = this.argument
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
                    val query = argument as String?
                    val flow: Flow
                    if (query == null) {
                        // In this kind a null query forwards a single null instead of a marker
                        // object.
                        flow = ValueFlow(null)
                    } else {
                        val holder = (request as RequestOwner).holder
                        val repository = holder.value as Repository?
                        flow = FlowBuilders.flow(QueryFlowLambda(repository, query, 1))
                    }
                    this.collector = null
                    this.argument = null
                    this.label = 1
                    if (CoroutineUtils.emitAll(collector, flow, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            2 -> {
                val collector = this.collector
                val argument = this.argument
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
                    val query = argument as String?
                    val flow: Flow
                    if (query == null) {
                        // A new EmptyState is created for each null query, where kinds 0 and 1
                        // reuse a shared value or null.
                        val empty = EmptyState()
                        flow = ValueFlow(empty)
                    } else {
                        val holder = (request as RequestOwner).holder
                        val repository = holder.value as Repository?
                        flow = FlowBuilders.flow(QueryFlowLambda(repository, query, 2))
                    }
                    this.collector = null
                    this.argument = null
                    this.label = 1
                    if (CoroutineUtils.emitAll(collector, flow, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            else -> {
                val collector = this.collector
                val argument = this.argument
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
                    val type = argument as PlayerType?
                    val flows = request as PlayerFlows
                    // Only PlayerType.VLC selects vlcPlayer; any other type, including null, falls
                    // back to the state of defaultPlayer.
                    val state: StateFlow = if (type == PlayerType.VLC) flows.vlcPlayer.state else flows.defaultPlayer.state
                    this.collector = null
                    this.argument = null
                    this.label = 1
                    // The chosen StateFlow is forwarded directly, so the collector receives that
                    // player's state updates for as long as emitAll keeps collecting.
                    if (CoroutineUtils.emitAll(collector, state, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
        }
    }
}
