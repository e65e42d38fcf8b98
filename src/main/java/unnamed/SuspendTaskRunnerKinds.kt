package unnamed

/**
 * Kinds 0 and 2 of SuspendTaskRunner, moved out of it: nothing creates them, and the classes they
 * use (ViewModelHost, LoadTarget, AccountRef, TaskInfo, Gate, Closer, ListDefaults) are not in the
 * tree. Kind 1 also read ListDefaults.items into an unused local (kept here). This file stays out
 * of the build.
 */
class SuspendTaskRunnerKinds private constructor(val kind: Int, val flag: Boolean, var param0: Any?, var param1: Any?, var param2: Any?, var owner: Any?) {
    constructor(host: ViewModelHost, target: LoadTarget, value: Any?, flag: Boolean) :
        this(0, flag, value, host, target, null)

    constructor(gate: Gate, items: List<*>, flag: Boolean, closer: Closer) :
        this(2, flag, gate, items, closer, null)

    suspend fun run(receiver: Any?) {
        when (kind) {
            0 -> {
                val account = receiver as AccountRef
                val target = param2 as LoadTarget
                val host = param1 as ViewModelHost
                val task = TaskInfo(target, host, account, param0, flag, null)
                Scopes.runScoped(task)
            }
            1 -> {
                val defaults = ListDefaults.items
            }
            else -> {
                // Closes after a short delay when the gate is open and there are items or the flag is set.
                if (!(param0 as Gate).isOpen() || (param1 as List<*>).isEmpty() && !flag) return
                Delays.delay(120)
                val closer = param2 as Closer
                // Errors from closing are swallowed, so the task itself never fails here.
                try { Closer.close(closer) } catch (_: Throwable) {}
            }
        }
    }
}
