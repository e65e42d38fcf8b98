/*
 * Runs one of two suspend actions picked by caseIndex. Case 0 runs payload as a SuspendAction and
 * returns its result; any other case prepares a Command, may launch a range request and returns
 * Unit.
 */
package unnamed

class SuspendDispatchTask(
    private val caseIndex: Int,
    private val payload: Any?,
) {
    suspend operator fun invoke(): Any? {
        return when (caseIndex) {
            0 -> (payload as SuspendAction).run()
            else -> {
                val command = payload as Command
                command.prepare()
                val query = command.query()
                if (query != null) {
                    val text = query.text
                    val range = query.range.packed
                    val context = command.targetContext as CommandContext?
                    if (context != null && text.isNotEmpty() && !TextSpan.isEmpty(range)) {
                        val request = RangeRequest(range, null, context, text)
                        TaskRunner.runIn(context.scope, ContextTask(context, request, null, 12))
                    }
                }
                command.finished = true
                Unit
            }
        }
    }
}
