/*
 * Wraps an HttpCallFactory so that two clients are equal exactly when their factories are equal.
 * It also offers a suspending execute that sends one request and passes the converted response to
 * a caller block.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine

class CallFactoryNetworkClient(val callFactory: HttpCallFactory) {
    override fun equals(other: Any?): Boolean {
        if (other is CallFactoryNetworkClient) {
            val otherFactory = other.callFactory
            if (this.callFactory == otherFactory) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return this.callFactory.hashCode()
    }

    override fun toString(): String {
        return "CallFactoryNetworkClient(callFactory=$callFactory)"
    }

    companion object {
        suspend fun execute(callFactory: HttpCallFactory, request: NetRequest, block: suspend (NetResponse) -> Any?): Any? {
            val httpRequest: HttpRequest = Coroutines.toHttpRequest(request)
            val call = HttpCall(callFactory, httpRequest)
            // Suspends until ResumeCallback resumes the continuation. Cancelling the coroutine
            // runs CallCancelHandler on the same call, and a resumed value that is not an
            // HttpResponse throws at the cast below.
            val response = suspendCancellableCoroutine<Any?> { cont ->
                cont.invokeOnCancellation(CallCancelHandler(call, 0))
                call.enqueue(ResumeCallback(cont, 0))
            }
            // use closes the HttpResponse after block returns or throws, so block must finish
            // reading the NetResponse before it returns.
            return (response as HttpResponse).use {
                val networkResponse = Coroutines.toNetResponse(it)
                val result: Any? = block(networkResponse)
                result
            }
        }
    }
}
