package unnamed

import org.json.JSONObject

/** The device the portal knows: its MAC address and 6-digit key (`device_mac`, `device_key`). */
class DeviceCredentials(@JvmField val mac: String, @JvmField val key: String)

/** What the device last had from the portal: the portal's revision and the playlists to send, each null when not known. */
class PlaylistSnapshot(@JvmField val revision: Long?, @JvmField val playlists: List<PlaylistAccount>?)

/** The device's playlists as the portal holds them, with the portal's revision of that list. */
class DevicePlaylists(@JvmField val revision: Long?, @JvmField val playlists: List<PlaylistAccount>)

/** A licence token the portal may give: its value and end (ms, null for none). */
class DeviceToken(@JvmField val value: String?, @JvmField val expiresAt: Long?)

/** The answer of a post to the device portal (PlaylistSyncContinuation case 2). */
sealed class DeviceSyncResult

/** A 2xx answer with the device's playlists, and the licence token when the portal sent one. */
class DeviceSyncSuccess(@JvmField val playlists: DevicePlaylists, @JvmField val token: DeviceToken?) : DeviceSyncResult()

/** A 400 answer (a device the portal does not know), or a 2xx answer without playlists. */
object DeviceSyncEmpty : DeviceSyncResult()

/** Any other status, or no answer. */
object DeviceSyncFailed : DeviceSyncResult()

/**
 * The playlists of a portal answer: a JSON object with `playlists`, an array of account lines
 * (the `playlists_v1` line form), and the revision `playlistsRev`. No `playlists` array, or a body
 * that is not a JSON object, gives null; lines PlaylistAccount.parse rejects are skipped. The
 * accounts are marked as coming from the portal.
 */
fun parsePlaylists(body: String): DevicePlaylists? {
    val json = runCatching { JSONObject(body) }.getOrNull() ?: return null
    val lines = json.optJSONArray("playlists") ?: return null
    val accounts = (0 until lines.length()).mapNotNull { PlaylistAccount.parse(lines.optString(it)) }
        .map { it.copy(origin = AccountOrigin.PORTAL) }
    return DevicePlaylists(if (json.has("playlistsRev")) json.optLong("playlistsRev") else null, accounts)
}

/** The licence token of a portal answer (`token` with `value` and `expiresAt`), null when there is none. */
fun parseToken(body: String): DeviceToken? {
    val token = runCatching { JSONObject(body) }.getOrNull()?.optJSONObject("token") ?: return null
    return DeviceToken(token.optString("value").ifEmpty { null }, if (token.has("expiresAt")) token.optLong("expiresAt") else null)
}

/** What a licence check asks the portal with: the device and the playlist snapshot to send. */
class FetchRequest(@JvmField val credentials: DeviceCredentials, @JvmField val snapshot: PlaylistSnapshot?)

/** The licence grant a check found: GrantedResult (a portal token), DeniedResult or UnavailableResult. */
sealed class GrantResult

/** The portal answered with a token. */
class GrantedResult(@JvmField val grant: DeviceToken) : GrantResult()

/** The portal answered without a token. */
object DeniedResult : GrantResult()

/** The portal could not be reached or failed. */
object UnavailableResult : GrantResult()

/** The licence as the last check left it. */
sealed class GrantState

/** A token with a value, valid until [expiresAt] (ms; null for no end). */
class ValidGrant(@JvmField val value: String, @JvmField val expiresAt: Long?) : GrantState()

/** No licence: the portal gave none, or it has ended. */
object NoGrant : GrantState()

/** The last check could not reach the portal. */
object GrantUnavailable : GrantState()
