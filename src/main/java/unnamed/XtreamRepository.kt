package unnamed

import android.util.JsonReader
import android.util.JsonToken
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class XtreamRepository(client: OkHttpClient, mode: Int) {

    @JvmField
    val client: OkHttpClient

    init {
        when (mode) {
            1 -> this.client = client
            else -> {
                // Copy of the given client with a 15 second timeout
                val builder = client.newBuilder()
                // The 15 second timeout replaces the builder's value for this copy only; mode 1
                // keeps the given client untouched.
                builder.readTimeout(15L, TimeUnit.SECONDS)
                this.client = builder.build()
            }
        }
    }

    companion object {

        @JvmStatic
        @Throws(IOException::class)
        fun parseAccount(reader: JsonReader): LoginResult {
            // Lenient mode lets loosely formed server JSON through instead of failing at the first
            // quirk.
            reader.isLenient = true
            if (reader.peek() != JsonToken.BEGIN_OBJECT) {
                return LoginError(InvalidResponseException())
            }
            var expDate: String? = null
            var createdAt: String? = null
            var isTrial: String? = null
            var activeCons: String? = null
            var maxConnections: String? = null
            var status: String? = null
            var auth: String? = null
            reader.beginObject()
            while (reader.hasNext()) {
                val rootName = reader.nextName()
                // Only an object under user_info is read; a user_info that is null, a string or an
                // array is skipped like any other key, leaving every field null.
                if (rootName != "user_info" || reader.peek() != JsonToken.BEGIN_OBJECT) {
                    reader.skipValue()
                    continue
                }
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "auth" -> auth = JsonFields.readNullableString(reader)
                        "status" -> status = JsonFields.readNullableString(reader)
                        "exp_date" -> expDate = JsonFields.readNullableString(reader)
                        "is_trial" -> isTrial = JsonFields.readNullableString(reader)
                        "active_cons" -> activeCons = JsonFields.readNullableString(reader)
                        "created_at" -> createdAt = JsonFields.readNullableString(reader)
                        "max_connections" -> maxConnections = JsonFields.readNullableString(reader)
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
            }
            reader.endObject()

            val account = AccountInfo(
                JsonFields.parseLongOrNull(expDate),
                JsonFields.parseLongOrNull(createdAt),
                when (isTrial?.trim()?.lowercase()) {
                    "1", "true" -> true
                    "0", "false" -> false
                    else -> null
                },
                activeCons?.trim()?.toIntOrNull(),
                maxConnections?.trim()?.toIntOrNull(),
                status?.trim()?.takeIf { it.isNotEmpty() },
            )

            return when {
                // Anything other than "0" or "false" counts as authenticated here, including a
                // missing auth field, so the null check below must stay after the status checks.
                auth != "0" && auth != "false" -> when {
                    status.equals("Expired", ignoreCase = true) -> LoginRejected(AccountExpired(account.expiresAt), account)
                    status.equals("Banned", ignoreCase = true) || status.equals("Disabled", ignoreCase = true) ->
                        LoginRejected(AccountBlocked, account)
                    // Expired or banned status is still reported even when auth is absent, but an
                    // otherwise empty user_info is treated as an invalid response.
                    auth == null -> LoginError(InvalidResponseException())
                    else -> LoginSuccess(account)
                }
                else -> LoginRejected(InvalidCredentials, null)
            }
        }

        /**
         * Reads a category list into a map from category id to name, in the server's order. Entries
         * without an id are skipped; a missing name gives the default label.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun parseCategories(body: okhttp3.ResponseBody): Map<String, String> =
            readFieldPairs(body, "category_id", "category_name").mapValues { it.value?.trim()?.takeIf { name -> name.isNotEmpty() } ?: "Sans catégorie" }

        /**
         * Reads a JSON array answer: for each object, the text of [valueField] (null when missing) by
         * the text of [keyField], in the answer's order. Objects without a key and other elements are
         * skipped; an answer that is no array throws [ExpectedArrayException].
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readFieldPairs(body: okhttp3.ResponseBody, keyField: String, valueField: String): LinkedHashMap<String, String?> {
            val reader = JsonReader(body.charStream())
            reader.isLenient = true
            if (reader.peek() != JsonToken.BEGIN_ARRAY) throw ExpectedArrayException()
            val pairs = LinkedHashMap<String, String?>()
            reader.beginArray()
            while (reader.hasNext()) {
                if (reader.peek() != JsonToken.BEGIN_OBJECT) {
                    reader.skipValue()
                    continue
                }
                var key: String? = null
                var value: String? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        keyField -> key = JsonFields.readNullableString(reader)
                        valueField -> value = JsonFields.readNullableString(reader)
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                if (key != null) pairs[key] = value
            }
            reader.endArray()
            return pairs
        }
    }

    /**
     * Checks the account behind [source] and reports how the server answered.
     */
    suspend fun checkAccount(source: XtreamCredentials): LoginResult {
        return try {
            fetch(client, source.buildPlayerApiUrl(null)) { body -> parseAccount(JsonReader(body.charStream())) } as LoginResult
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the generic catch below, which would otherwise turn
            // a cancelled coroutine into a LoginError.
            throw e
        } catch (e: HttpStatusException) {
            // Only HTTP 401 means bad credentials; any other status code stays an error carrying
            // the exception.
            if (e.code == 401) LoginRejected(InvalidCredentials, null) else LoginError(e)
        } catch (e: Exception) {
            LoginError(e)
        }
    }

    /**
     * Fetch the live, movie and series catalog.
     * [onProgress] is invoked with the section and an item count; [listener] receives
     * the catalog as soon as the live channels are in.
     */
    suspend fun loadCatalog(
        source: XtreamCredentials,
        onProgress: (ContentKind, Int) -> Unit,
        listener: CatalogListener,
    ): FormatResolver {
        val allItems = ArrayList<Any?>()
        val categories = HashMap<ContentType, List<Any?>>()

        // --- LIVE ---
        onProgress(ContentKind.LIVE, 0)
        val liveStreams: List<*>? = try {
            val liveCategories = fetch(client, source.buildPlayerApiUrl("get_live_categories"), ::parseCategories) as Map<*, *>
            val streams = fetch(
                client,
                source.buildPlayerApiUrl("get_live_streams"),
                JsonStreamFunction(0, ContentType.LIVE, source, liveCategories) { count: Any? -> onProgress(ContentKind.LIVE, count as Int) },
            ) as List<*>
            // Live categories are only stored once both requests have succeeded, so a failed
            // stream fetch leaves no orphaned categories.
            categories[ContentType.LIVE] = liveCategories.values.toList()
            streams
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        // An empty live list triggers the fallback too, so a server that answers the API with no
        // channels still gets the M3U catalog.
        if (liveStreams == null || liveStreams.isEmpty()) {
            // No live channels through the API: fall back to the M3U playlist
            val m3uUrl = buildString {
                append(source.server)
                append("/get.php")
                append("?username=")
                append(VodUtils.encodeUrl(source.username))
                append("&password=")
                append(VodUtils.encodeUrl(source.password))
                append("&type=m3u_plus&output=")
                append(source.format.extension)
            }
            val m3u = fetch(client, m3uUrl) { body -> parseM3u(body.charStream()) { count -> onProgress(ContentKind.LIVE, count) } } as M3uPlaylist
            // The fallback returns immediately: no categories, no onUpdate call, and movies and
            // series are never requested.
            return FormatResolver.create(
                m3u.entries,
                m3u.cacheKey ?: source.getCacheKey(),
                emptyMap(),
                source.buildXmltvUrl(),
            )
        }
        liveStreams.toCollection(allItems)
        onProgress(ContentKind.LIVE, liveStreams.size)
        // A snapshot copy is handed out so later movie and series additions do not alter what the
        // listener already holds.
        listener.onUpdate(
            FormatResolver.create(
                allItems.toList(),
                source.getCacheKey(),
                categories.toMap(),
            )
        )

        // --- MOVIES ---
        onProgress(ContentKind.MOVIES, 0)
        // A movie failure is swallowed so the live catalog still returns; series are tried
        // regardless.
        try {
            val movieCategories = fetch(client, source.buildPlayerApiUrl("get_vod_categories"), ::parseCategories) as Map<*, *>
            // Offsets carry on from the items already loaded, e.g. with 1200 live channels movies
            // start at 1200 and series after the movies.
            val offset = allItems.size
            val movies = fetch(
                client,
                source.buildPlayerApiUrl("get_vod_streams"),
                JsonStreamFunction(offset, ContentType.MOVIE, source, movieCategories) { count: Any? -> onProgress(ContentKind.MOVIES, count as Int) },
            ) as List<*>
            movies.toCollection(allItems)
            categories[ContentType.MOVIE] = movieCategories.values.toList()
            onProgress(ContentKind.MOVIES, movies.size)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Keep what was loaded so far
        }

        // --- SERIES ---
        onProgress(ContentKind.SERIES, 0)
        try {
            val seriesCategories = fetch(client, source.buildPlayerApiUrl("get_series_categories"), ::parseCategories) as Map<*, *>
            val offset = allItems.size
            val series = fetch(
                client,
                source.buildPlayerApiUrl("get_series"),
                JsonStreamFunction(offset, ContentType.SERIES, source, seriesCategories) { count: Any? -> onProgress(ContentKind.SERIES, count as Int) },
            ) as List<*>
            series.toCollection(allItems)
            categories[ContentType.SERIES] = seriesCategories.values.toList()
            onProgress(ContentKind.SERIES, series.size)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Keep what was loaded so far
        }

        return FormatResolver.create(allItems, source.getCacheKey(), categories, source.buildXmltvUrl())
    }

    /**
     * The account check in the form PlaylistRepository reads: the account info on success; on a
     * refusal the info the server sent, if any, with the refusal as an HTTP status would give it
     * (401 for wrong credentials, 403 for an expired or blocked account); no answer gives Empty.
     */
    suspend fun loadAccount(source: XtreamCredentials): AccountResult = when (val result = checkAccount(source)) {
        is LoginSuccess -> AccountResult.Ok(result.account)
        is LoginRejected -> AccountResult.Error(result.account, PlaylistError.Unauthorized(if (result.reason == InvalidCredentials) 401 else 403))
        else -> AccountResult.Empty
    }

    /**
     * The catalogue through [loadCatalog], with its progress told as PlaylistRepository reads it:
     * [onKind] when a kind's turn comes, [onLoaded] with the count read of it.
     */
    suspend fun loadPlaylist(source: XtreamCredentials, onKind: (ContentKind) -> Unit, onLoaded: (Int) -> Unit): FormatResolver {
        var current = ContentKind.LIVE
        return loadCatalog(source, { kind, count ->
            if (kind != current) {
                current = kind
                onKind(kind)
            }
            onLoaded(count)
        }) { }
    }


}

/** What PlaylistRepository.loadAccount gets from the account check (XtreamRepository.loadAccount). */
sealed class AccountResult {
    class Ok(@JvmField val value: AccountInfo) : AccountResult()
    class Error(@JvmField val info: AccountInfo?, @JvmField val error: PlaylistError) : AccountResult()
    object Empty : AccountResult()
}
