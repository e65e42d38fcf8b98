package unnamed

// Runs one of three small suspend tasks, selected by kind.
class SuspendTaskRunner private constructor(
    val kind: Int,
    val flag: Boolean,
    var param0: Any?,
    var param1: Any?,
    var param2: Any?,
    var owner: Any?,
) {
    constructor(model: AccountViewModel, id: String, keySource: KeySource, name: String, flag: Boolean) :
        this(1, flag, id, keySource, name, model)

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
                val repository = (owner as AccountViewModel).repository
                val id = param0 as String
                val defaults = ListDefaults.items
                val key = PlaylistUtils.keyOf(param1 as KeySource, param2 as String)
                repository.update(id, key, flag)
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
