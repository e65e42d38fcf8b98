/*
 * Returns an Int chosen by the boolean argument. false returns the fixed fallback value. true
 * reads currentValue from the holder's provider, which may suspend, and returns that value as an
 * Int. State 1 handles the resume after such a suspension.
 */
package unnamed

class TimeoutFallback(fallback: Int, completion: TaskContinuation, holder: DelayProviderHolder) :
    SuspendBlock(2, completion), Invokable2 {

    var state: Int = 0
    var flag: Boolean = false
    val holder: DelayProviderHolder = holder
    val fallback: Int = fallback

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val value = p1 as Boolean
        return (create(p2 as TaskContinuation, value) as TimeoutFallback).resumeStep(Unit)
    }

    override fun create(completion: TaskContinuation, value: Any?): TaskContinuation {
        // The copy keeps fallback and holder and stores the boolean argument as flag.
        val copy = TimeoutFallback(fallback, completion, holder)
        copy.flag = value as Boolean
        return copy
    }

    override fun resumeStep(result: Any?): Any? {
        val enabled = this.flag
        when (state) {
            0 -> {
                ResultChecks.checkResult(result)
                // Without the flag the fixed fallback value is returned.
                if (!enabled) {
                    return fallback
                }
                val provider = holder.provider()
                this.flag = enabled
                // state is set before the call so that a suspended read resumes in branch 1.
                this.state = 1
                val value = provider.currentValue()
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                if (value === suspended) return suspended
                return (value as Number).toInt()
            }

            1 -> {
                ResultChecks.checkResult(result)
                // The resumed value must be a Number; it is converted with toInt, so a Long or
                // Double is truncated.
                return (result as Number).toInt()
            }

            else -> {
                ErrorKt.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }
}
