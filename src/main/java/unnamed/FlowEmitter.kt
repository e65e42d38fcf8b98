/*
 * Every emitted value goes through emit, which reads the three untyped fields in the roles that
 * kind gives them and casts them. Each construction must therefore put matching objects in first,
 * second and third.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector whose behaviour depends on [kind]:
 * 0 stores the result of a function in a state, 1 drops values while a predicate holds,
 * 2 emits into a downstream collector within another context.
 */
class FlowEmitter(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : FlowCollector<Any?> {

    /**
     * Lays out the fields the way the else branch reads them: the context first, the bs1.I result
     * second and the DownstreamEmit around downstream third.
     */
    constructor(downstream: FlowCollector<Any?>, emitContext: CoroutineContext) : this(
        emitContext,
        bs1.I(emitContext),
        DownstreamEmit(7, null, downstream),
        2,
    )

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val source = second as ArgumentSource
                (first as ToggleState).value = if (value as Boolean) {
                    ((third as ValueHolder).value as (Any?, Any?) -> Any?)(
                        source.firstArgument(),
                        source.secondArgument.value
                    ) as Boolean
                } else {
                    // A false value sets the state to false without calling the stored function.
                    false
                }
            }
            1 -> {
                val downstream = second as FlowCollector<Any?>
                val flag = first as MatchFlag
                if (flag.matched) {
                    downstream.emit(value)
                    return
                }
                if (!((third as suspend (Any?) -> Any?)(value) as Boolean)) {
                    // With the predicate "below 3", the values 1, 2, 5, 1 emit only 5 and then 1.
                    flag.matched = true
                    downstream.emit(value)
                }
            }
            else -> {
                vh.J(first as CoroutineContext, value, second, third as DownstreamEmit)
            }
        }
    }
}
