/*
 * Debounces upstream values as a suspend state machine that resumes at one of three points. The
 * first run starts a producer task that feeds upstream values into a channel. Each pass of the
 * loop then reads the pending value from latest and asks timeoutSelector for its delay. It either
 * emits the value at once for a zero delay, or races a timeout clause against the next channel
 * value in a select. Locals are copied into fields before every suspension so resumeStep can
 * restore them. Collection ends when latest holds FlowSymbols.DONE.
 */
package unnamed

/**
 * Debounce operator body: a value is emitted once the timeout chosen for it has passed
 * without a newer value arriving from [upstream].
 */
class DebounceCollector(
    val timeoutSelector: ValueSource,
    val upstream: UpstreamFlow,
    completion: TaskContinuation
) : SuspendBlock(3, completion), Invokable3 {

    /**
     * These fields hold the locals that resumeStep restores after a suspension. state picks the
     * resume point: 0 for a fresh start, 1 after a zero-timeout emit, 2 after a select.
     */
    lateinit var channel: Emitter
    lateinit var latest: ValueHolder
    var timeout: LongHolder? = null
    var state: Int = 0
    var scope: TaskScope? = null
    lateinit var collector: ValueCollector

    /**
     * Builds a fresh copy for each call so every collection runs its own state machine. The copy
     * gets the scope and collector and starts from state 0.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as TaskScope
        val collector = p2 as ValueCollector
        val completion = p3 as TaskContinuation
        val copy = DebounceCollector(timeoutSelector, upstream, completion)
        copy.scope = scope
        copy.collector = collector
        return copy.resumeStep(Unit)
    }

    override fun resumeStep(result: Any?): Any? {
        val scope = this.scope
        val collector = this.collector
        val resumeState = this.state
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val latest: ValueHolder
        val channel: Emitter
        var timeout: LongHolder? = null
        var step: Int
        if (resumeState != 0) {
            if (resumeState != 1) {
                if (resumeState != 2) {
                    // Any state other than 0, 1 or 2 is rejected.
                    ErrorKt.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                latest = this.latest
                channel = this.channel
                ResultChecks.checkResult(result)
                // After a select completes, step 0 leads back to step 1 to inspect whatever latest
                // now holds.
                step = 0
            } else {
                timeout = this.timeout
                latest = this.latest
                channel = this.channel
                ResultChecks.checkResult(result)
                // Resuming after a zero-timeout emit goes to step 2, which clears the emitted
                // value and keeps the saved timeout holder.
                step = 2
            }
        } else {
            ResultChecks.checkResult(result)
            // The first run starts the producer inside the caller's scope. The producer becomes
            // the channel that the select receives from.
            val producerBlock = FlowBlock(16, null, this.upstream)
            val buffer = CoroutineUtils.createChannel(0, 4, OverflowMode.SUSPEND)
            val producerContext = ContextHelpers.newContext(scope!!, EmptyContext.INSTANCE)
            val producer = ProducerTask(producerContext, buffer)
            producer.start(StartMode.DEFAULT, producer, producerBlock)
            latest = ValueHolder()
            channel = producer
            step = 1
        }
        while (true) {
            val timeoutHolder: LongHolder?
            when (step) {
                0 -> {
                    step = 1
                    continue
                }

                1 -> {
                    var value = latest.value
                    // DONE in latest ends the collection with Unit.
                    if (value === FlowSymbols.DONE) {
                        return Unit
                    }
                    timeoutHolder = LongHolder()
                    // With no pending value (null), no timeout is computed. The select below then
                    // registers only the receive clause.
                    if (value != null) {
                        val nullSymbol = FlowSymbols.NULL
                        // FlowSymbols.NULL marks a real null element, so it is turned back into
                        // null before the selector and the collector see it.
                        if (value === nullSymbol) {
                            value = null
                        }
                        timeoutHolder.value = (timeoutSelector.valueFor(value) as Number).toLong()
                        val millis = timeoutHolder.value
                        // For example, a selector result of 300 gives a 300 ms timeout clause, 0
                        // emits immediately, and -1 throws.
                        if (millis < 0L) {
                            ErrorKt.throwIllegalArgument("Debounce timeout should not be negative")
                            return null
                        }
                        if (millis == 0L) {
                            // A zero timeout emits the latest value right away.
                            var pending = latest.value
                            if (pending === nullSymbol) {
                                pending = null
                            }
                            // State 1 is saved before the emit so that a suspended emit resumes at
                            // step 2.
                            this.scope = null
                            this.collector = collector
                            this.channel = channel
                            this.latest = latest
                            this.timeout = timeoutHolder
                            this.state = 1
                            if (collector.emit(pending, this) === suspended) return suspended
                            timeout = timeoutHolder
                            step = 2
                            continue
                        }
                    }
                }

                else -> {
                    // Step 2 drops the value that was just emitted. Because latest is then null,
                    // the following select waits only for the next upstream value.
                    latest.value = null
                    timeoutHolder = timeout
                }
            }
            // Race the pending value's timeout against the next upstream value.
            val select = SelectBuilder(context)
            // The timeout clause is registered only while a value is pending.
            if (latest.value != null) {
                val millis = timeoutHolder!!.value
                val onTimeout = TimeoutLambda(collector, latest, null, 5)
                val timeoutClause = TimeoutClause(millis)
                val registrar = TimeoutRegistrar.DEFAULT
                val processor = TimeoutProcessor.DEFAULT
                select.register(
                    SelectClause(select, timeoutClause, registrar, processor, SelectConstants.DEFAULT_PARAM, onTimeout, null),
                    false
                )
            }
            val receive = channel.receiveClause()
            val onValue = CallbackLambda(latest, collector, null, 3)
            select.register(
                SelectClause(
                    select,
                    receive.clause as MessageChannel,
                    ReceiveRegistrar.DEFAULT,
                    ReceiveProcessor.DEFAULT,
                    null,
                    onValue,
                    receive.onCancel as Invokable3
                ),
                false
            )
            this.scope = null
            this.collector = collector
            this.channel = channel
            this.latest = latest
            this.timeout = null
            this.state = 2
            // The select's state is read as a volatile field. When it already holds a
            // SelectClause, trySelect is used; otherwise awaitSelect is used.
            val selected = if (UnsafeAccess.unsafe.getObjectVolatile(select, SelectBuilder.stateOffset) is SelectClause) {
                select.trySelect(this)
            } else {
                select.awaitSelect(this)
            }
            if (selected === suspended) return suspended
            // When the select finishes without suspending, the loop goes back through step 0 to
            // step 1.
            step = 0
        }
    }
}
