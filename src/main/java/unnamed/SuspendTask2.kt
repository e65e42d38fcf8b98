package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusRequester
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * One class backs several suspend lambdas; caseIndex picks the body in invoke, and the fields are
 * per-case capture slots, filled in the caller's form (the captures, the continuation, the case).
 * Case 6 counts the player's next-up card down, then plays the next item (CoroutineLauncher's
 * nextUpCard); case 11 is the sign-in check of the playlist form's Xtream submit
 * (ServerLoginCallback), then the save. The other cases are in SuspendTask2Cases.kt, out of the
 * build.
 */
class SuspendTask2(
    val caseIndex: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val state: Any?
) : suspend (CoroutineScope) -> Unit {
    var captured4: Any? = null
    var captured3: Any? = null
    var receiver: Any? = null

    /**
     * Generic constructors fill slots by arity; the last captured argument always becomes state,
     * and the others go in reverse into captured4, captured3 and receiver.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        completion: Continuation<*>?,
        index: Int
    ) : this(index, completion, third) {
        captured3 = first
        captured4 = second
    }

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: Continuation<*>?,
        index: Int
    ) : this(index, completion, fourth) {
        receiver = first
        captured3 = second
        captured4 = third
    }

    override suspend fun invoke(scope: CoroutineScope) {
        val n = caseIndex
        val s = state
        when (n) {
            6 -> {
                val b = s as MutableIntState
                // Waits 60 ms before focusing the Play Now button; a failed focus request is
                // ignored, so the countdown still runs.
                delay(60L)
                val r = captured4 as FocusRequester
                try {
                    r.requestFocus()
                } catch (e: Throwable) {
                    // focusing is best effort
                }
                while (true) {
                    // Counts down once per second; when the remaining count reaches zero or below,
                    // the callback fires once and the task ends.
                    if (b.intValue <= 0) {
                        @Suppress("UNCHECKED_CAST")
                        (captured3 as () -> Unit).invoke()
                        return
                    }
                    delay(1000L)
                    b.intValue = b.intValue - 1
                }
            }
            11 -> {
                val s1 = s as String?
                val r = captured4 as String
                val q = captured3 as XtreamCredentials
                val p = receiver as AccountViewModel
                val d = p.container.xtreamRepository
                val vt = d.checkAccount(q)
                // The check has three results: an error is left on the form, success saves the
                // account with the account info the server sent, and a refusal is left on the form
                // with its reason.
                if (vt is LoginError) {
                    val h = p.loginState
                    val gs = LoginError(vt.error)
                    h.value = gs
                    return
                }
                if (vt is LoginSuccess) {
                    p.saveAccount(r, q, s1, vt.account)
                    return
                }
                if (vt is LoginRejected) {
                    p.loginState.value = vt
                    return
                }
            }
            else -> throw IllegalStateException("SuspendTask2 case $n is in SuspendTask2Cases")
        }
    }
}
