@file:JvmName("HttpRequests")

package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import java.io.IOException

/** An HTTP answer outside 2xx. */
class HttpStatusException(@JvmField val code: Int) : IOException("HTTP $code")

/**
 * Gets [url] with the app's User-Agent on the IO dispatcher and hands the body to [parse]. A status
 * outside 2xx throws [HttpStatusException] with the code.
 */
suspend fun fetch(client: OkHttpClient, url: String, parse: (ResponseBody) -> Any?): Any? = withContext(Dispatchers.IO) {
    val request = Request.Builder().url(url).header("User-Agent", UserAgent.USER_AGENT).build()
    client.newCall(request).execute().use { response ->
        if (!response.isSuccessful) throw HttpStatusException(response.code)
        parse(response.body!!)
    }
}

/** [fetch] with the type [parse] gives. */
@Suppress("UNCHECKED_CAST")
suspend fun <T> fetchAndParse(client: OkHttpClient, url: String, parse: (ResponseBody) -> T): T = fetch(client, url, parse) as T
