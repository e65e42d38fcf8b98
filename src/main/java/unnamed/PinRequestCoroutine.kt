package unnamed

import java.security.SecureRandom
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A coroutine body launched on the view model's scope, in the caller's form
 * (owner, token, continuation, caseId). Case 1 generates and saves the hash of the PIN [token]. Case 2
 * selects the playlist [token] (`active_playlist`), then loads it again on the playlist loader's
 * scope (RepositoryLambda) and refreshes the source. Case 0 (update the entry for token) is in
 * PinRequestCoroutineStages, out of the build.
 */
class PinRequestCoroutine(
    val owner: AccountViewModel,
    val token: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val caseId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (caseId) {
            1 -> owner.repository.savePinHash(hash(token))
            2 -> {
                val settings = owner.repository
                settings.selectProfile(token)
                // Playlist reload and refresh run only after selectProfile has finished.
                val playlists = owner.playlists
                val scope = playlists.scope
                val dispatcher = Dispatchers.IO
                // The reload is launched on the repository's own scope, so it can outlive this
                // coroutine.
                scope.launch(dispatcher, block = RepositoryLambda(playlists, token, null, 4))
                owner.refreshSource()
            }
            else -> throw IllegalStateException("PinRequestCoroutine case $caseId is not built")
        }
    }

    companion object {
        /**
         * The stored form of [pin]: a code, a colon, and the hash of the PIN salted with the code.
         * Eight random bytes come from SecureRandom and are joined with no separator, each as two
         * lowercase hex digits (ActionFunction case 21), to form the code. The hash is
         * sha256Hex("vodplay-pin|" + code + "|" + pin), so the code stays readable and the hash ties
         * it to this PIN.
         */
        @JvmStatic
        fun hash(pin: String): String {
            val bArr = ByteArray(8)
            SecureRandom().nextBytes(bArr)
            @Suppress("UNCHECKED_CAST")
            val code = bArr.joinToString("", transform = ActionFunction(21) as (Byte) -> CharSequence)
            return code + ":" + VodUtils.sha256Hex("vodplay-pin|" + code + "|" + pin)
        }
    }
}
