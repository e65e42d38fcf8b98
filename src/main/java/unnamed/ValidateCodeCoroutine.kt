package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine body launched on the view model's scopes, in the caller's form
 * (owner, continuation, stage). Stage 3 closes the pending unlock request (emits null); any other
 * stage awaits pendingWork.
 */
class ValidateCodeCoroutine(
    val owner: AccountViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val stage: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (stage) {
            3 -> {
                owner.events.emit(null)
            }

            else -> {
                owner.pendingWork.await()
            }
        }
    }
}
