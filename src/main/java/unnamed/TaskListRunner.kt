/*
 * Runs the first size tasks of the queue in order, each with its own ResultDispatcher around
 * handler.
 */
package unnamed

class TaskListRunner {
    val tasks = TaskQueue(arrayOfNulls<Task>(16))

    suspend fun runAll(handler: Handler) {
        val content = tasks.content
        val size = tasks.size
        for (i in 0 until size) KeyMapRegistry.runTask(content[i] as Task, ResultDispatcher(9, handler))
    }
}
