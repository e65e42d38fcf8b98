package unnamed

// Runs one of three small suspend tasks, selected by kind. Kind 1 locks or unlocks a category of a
// playlist (the parental list's switch). Kinds 0 and 2, which nothing creates and whose classes are
// not in the tree, are in SuspendTaskRunnerKinds.kt, out of the build.
class SuspendTaskRunner private constructor(
    val kind: Int,
    val flag: Boolean,
    var param0: Any?,
    var param1: Any?,
    var param2: Any?,
    var owner: Any?,
) {
    constructor(model: AccountViewModel, id: String, keySource: ContentType, name: String, flag: Boolean) :
        this(1, flag, id, keySource, name, model)

    suspend fun run(receiver: Any?) {
        when (kind) {
            1 -> {
                val repository = (owner as AccountViewModel).repository
                val id = param0 as String
                val key = keyOf(param1 as ContentType, param2 as String)
                repository.setGroupLocked(id, key, flag)
            }
        }
    }
}
