package unnamed

import java.io.IOException

/**
 * Progress of a catalogue load: the kind being read, the items read of it so far, the total the
 * account's stored counts give for it (null without counts), the kinds done with their counts, and
 * whether the server's last answer is being read.
 */
data class LoadProgress(
    @JvmField val kind: ContentKind,
    @JvmField val loaded: Int,
    @JvmField val total: Int?,
    @JvmField val done: Map<ContentKind, Int>,
    @JvmField val finishing: Boolean,
)

/**
 * The load status of PlaylistRepository: idle, loading (forced for a refresh), done with the counts
 * after a refresh, or failed with the mapped error.
 */
sealed class StatusState {
    object Idle : StatusState()
    data class Loading(@JvmField val progress: LoadProgress, @JvmField val force: Boolean) : StatusState()
    data class Done(@JvmField val counts: ServerCounts) : StatusState()
    data class Failed(@JvmField val error: PlaylistError, @JvmField val force: Boolean) : StatusState()
}

/** Why a catalogue load failed, as PlaylistRepository.load maps the exception; [message] is shown. */
sealed class PlaylistError(@JvmField val message: String) : ErrorInfo {
    data class Unauthorized(@JvmField val code: Int) : PlaylistError("Accès refusé par le serveur (HTTP $code)")
    object NotFound : PlaylistError("Adresse introuvable (HTTP 404)")
    data class Http(@JvmField val code: Int) : PlaylistError("Erreur du serveur (HTTP $code)")
    object UnknownHost : PlaylistError("Serveur inconnu")
    object Timeout : PlaylistError("Le serveur ne répond pas")
    object ConnectionFailed : PlaylistError("Connexion impossible")
    object Ssl : PlaylistError("Connexion sécurisée impossible")
    object Empty : PlaylistError("La playlist est vide")
    object Parse : PlaylistError("Playlist illisible")
    object InvalidInput : PlaylistError("Adresse invalide")
    class Unknown(detail: String?) : PlaylistError(detail ?: "Erreur inconnue")
}

/** A load failure already mapped to its [error] (the account check's refusal). */
class JsonError(@JvmField val error: PlaylistError) : Exception(error.message)

/** A catalogue that holds no item. */
class EmptyPlaylistException : IOException("Empty playlist")

/** An answer that is not the list or JSON expected. */
class PlaylistParseException(message: String?) : IOException(message)

/** The stored playlist accounts, changed one at a time by id. */
fun interface Database {
    suspend fun update(id: String, change: (PlaylistAccount) -> PlaylistAccount)
}

/**
 * A LinkedHashMap that keeps at most [maxEntries] entries, dropping the eldest (in access order when
 * [accessOrder]); [defaults] is the decompiled call's default-argument mask and is not used.
 */
class LruMap<K, V>(private val maxEntries: Int, loadFactor: Float, accessOrder: Boolean, @Suppress("UNUSED_PARAMETER") defaults: Int) :
    LinkedHashMap<K, V>(maxEntries, loadFactor, accessOrder) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxEntries
}
