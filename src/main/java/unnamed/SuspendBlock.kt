package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine body DispatchLambda launches on the view model's scope, in the caller's form
 * (owner, value, continuation, kind): kind 21 stores the buffer size [value] (case 17), kind 23 the
 * video scale (case 16); the player settings' choices. Kind 22 (case 14's, with a ChannelItem) is in
 * no file of the tree. The library copies left out of the build give this name to kotlin's
 * SuspendLambda, another class.
 */
class SuspendBlock(
    val owner: AccountViewModel,
    val value: Any,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            21 -> owner.repository.saveBufferSize(value as ContentRef)
            23 -> owner.repository.saveScaleMode(value as VideoScaleMode)
            else -> throw IllegalStateException("SuspendBlock kind $kind is not built")
        }
    }
}
