/*
 * Its suspending invoke() throws a NullPointerException on every call.
 */
package unnamed

class StartupContinuation {

    suspend fun invoke() {
        throw NullPointerException()
    }
}
