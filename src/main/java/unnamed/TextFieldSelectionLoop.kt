/*
 * Tracks a pressed pointer over repeated rounds as a resumable state machine. Each round awaits a
 * Main-pass event and marks the gesture finished if every change is up, any change is consumed or
 * outside the node bounds, or the event type is 2. Type 2 also sets exitFlag. The round then
 * awaits a Final-pass event, where any consumed change also finishes the gesture. Finally it
 * updates trackedChange and currentChange from the Main event. The finished flag is checked only
 * at the top of the next round, so a finishing round still completes its Final await and holder
 * update.
 */
package unnamed

/**
 * Pointer loop that keeps track of the pressed pointer until the gesture is released,
 * consumed, leaves the bounds or exits.
 */
class TextFieldSelectionLoop(
    val exitFlag: BooleanFlag,
    val trackedChange: ValueHolder,
    val currentChange: ValueHolder,
    completion: TaskContinuation
) : ContinuationBase(completion), Invokable2 {

    /**
     * These fields save locals across suspensions. state 1 means the Main-pass await is in
     * progress, and state 2 means the Final-pass await is.
     */
    var mainEvent: PointerEventData? = null
    var finished: Int = 0
    var state: Int = 0
    var scope: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val pointerScope = p1 as PointerScope
        return (create(p2 as TaskContinuation, pointerScope) as TextFieldSelectionLoop).resumeStep(Unit)
    }

    override fun create(completion: TaskContinuation, value: Any?): TaskContinuation {
        val tracked = this.trackedChange
        val current = this.currentChange
        val copy = TextFieldSelectionLoop(exitFlag, tracked, current, completion)
        // The pointer scope passed as value is stored here and read back at every resume.
        copy.scope = value
        return copy
    }

    override fun resumeStep(result: Any?): Any? {
        val resumeState = this.state
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        var finished: Int
        var mainEvent: PointerEventData? = null
        val scope: PointerScope
        var mainResult: Any? = null
        var finalResult: Any? = null
        var step: Int
        if (resumeState != 0) {
            if (resumeState != 1) {
                if (resumeState != 2) {
                    ErrorKt.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                finished = this.finished
                mainEvent = this.mainEvent
                scope = this.scope as PointerScope
                ResultChecks.checkResult(result)
                finalResult = result
                step = 2
            } else {
                finished = this.finished
                scope = this.scope as PointerScope
                ResultChecks.checkResult(result)
                mainResult = result
                step = 1
            }
        } else {
            ResultChecks.checkResult(result)
            scope = this.scope as PointerScope
            finished = 0
            step = 0
        }
        while (true) {
            when (step) {
                0 -> {
                    // finished is tested only here, at the start of each round.
                    if (finished != 0) {
                        return Unit
                    }
                    this.scope = scope
                    this.mainEvent = null
                    this.finished = finished
                    this.state = 1
                    mainResult = scope.awaitEvent(EventPass.Main, this)
                    if (mainResult === suspended) return suspended
                    step = 1
                }

                1 -> {
                    val event = mainResult as PointerEventData
                    mainEvent = event
                    // Finished when every change satisfies the release check.
                    val changes = event.changes
                    val size = changes.size
                    var index = 0
                    while (true) {
                        // Reaching the end of the list without finding a change that is not up
                        // means every change is up. An empty changes list therefore also finishes
                        // the gesture.
                        if (index >= size) {
                            finished = 1
                            break
                        }
                        if (!PointerChecks.isUp(changes[index] as PointerChange)) {
                            break
                        }
                        index++
                    }
                    val allChanges = event.changes
                    for (position in 0 until allChanges.size) {
                        val change = allChanges[position] as PointerChange
                        // touchPadding widens the node bounds used in the outside check.
                        if (change.isConsumed() || PointerChecks.isOutside(change, scope.node.bounds, scope.touchPadding())) {
                            finished = 1
                            break
                        }
                    }
                    // Event type 2 raises exitFlag for the caller as well as ending the loop.
                    if (event.type == 2) {
                        exitFlag.value = true
                        finished = 1
                    }
                    this.scope = scope
                    this.mainEvent = event
                    this.finished = finished
                    this.state = 2
                    finalResult = scope.awaitEvent(EventPass.Final, this)
                    if (finalResult === suspended) return suspended
                    step = 2
                }

                else -> {
                    // A change consumed during the Final pass also ends the gesture after this
                    // round.
                    val finalChanges = (finalResult as PointerEventData).changes
                    for (position in 0 until finalChanges.size) {
                        if ((finalChanges[position] as PointerChange).isConsumed()) {
                            finished = 1
                            break
                        }
                    }
                    val tracked = this.trackedChange
                    val event = mainEvent!!
                    // When the tracked pointer is up or gone from the event, both holders move to
                    // the first pressed change; with none pressed the loop ends.
                    val pointerUp = EventChecks.isPointerUp(event, (tracked.value as PointerChange).id)
                    val changes = event.changes
                    val current = this.currentChange
                    if (pointerUp) {
                        // Follow the first pointer that is still pressed.
                        var pressed: Any? = null
                        for (position in 0 until changes.size) {
                            val candidate = changes[position]
                            if ((candidate as PointerChange).pressed) {
                                pressed = candidate
                                break
                            }
                        }
                        // If no change is pressed, the holders keep their old values and the loop
                        // ends.
                        val pressedChange = pressed as PointerChange?
                        if (pressedChange == null) {
                            finished = 1
                        } else {
                            tracked.value = pressedChange
                            current.value = pressedChange
                        }
                    } else {
                        // While the tracked pointer is not up, currentChange becomes the change
                        // with the same id. It becomes null when no change matches.
                        var match: Any? = null
                        for (position in 0 until changes.size) {
                            val candidate = changes[position]
                            if (ValueChecks.areEqual((candidate as PointerChange).id, (tracked.value as PointerChange).id)) {
                                match = candidate
                                break
                            }
                        }
                        current.value = match
                    }
                    // Starts the next round, which first checks finished.
                    step = 0
                }
            }
        }
    }
}
