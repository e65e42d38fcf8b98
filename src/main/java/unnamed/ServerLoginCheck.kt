package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The sign-in check that the playlist form's Xtream submit launches (ServerLoginCallback; its call
 * names SuspendTask2 case 11, whose body there is another lambda): asks the server about
 * [credentials] (XtreamRepository.checkAccount), then saves the account [name] with the account
 * info the server sent, or leaves the rejection or the error on the form.
 */
class ServerLoginCheck(
    private val owner: AccountViewModel,
    private val credentials: XtreamCredentials,
    private val name: String,
    private val editedId: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = owner.container.xtreamRepository.checkAccount(credentials)
        if (result is LoginSuccess) {
            owner.saveAccount(name, credentials, editedId, result.account)
        } else {
            owner.loginState.value = result
        }
    }
}
