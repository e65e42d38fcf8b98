package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/** What a catalogue refresh compares against: the time of the account's last successful load. */
class RefreshSettings(@JvmField val lastSyncAt: Long)

/** The new catalogue's items, checked against the last sync to find the entries that changed. */
class CatalogDelta(@JvmField val items: List<StreamItem>)

/** Outcome of downloading a playlist's catalogue. */
sealed class RefreshResult {
    class Success(@JvmField val snapshot: FormatResolver, @JvmField val delta: CatalogDelta?) : RefreshResult()
    class Failure(@JvmField val error: Exception) : RefreshResult()
}

/**
 * The view model's settings store over the app's DataStore preferences (key names of PrefKeys): the
 * playlist accounts (the view model's profiles) and the selected one, the language and player
 * settings, favourites, the parental PIN and locks, watch progress and the licence session.
 */
class SettingsRepository(
    private val store: DataStore<Preferences>,
    private val catalog: CatalogRepository,
    private val progressStore: ProgressStore,
) : Database {
    private val data: Flow<Preferences> = store.data

    private fun string(key: Preferences.Key<*>) = stringPreferencesKey(key.name)
    private fun long(key: Preferences.Key<*>) = longPreferencesKey(key.name)
    private fun <T> read(transform: (Preferences) -> T): Flow<T> = data.map(transform).distinctUntilChanged()

    val profiles: Flow<List<PlaylistAccount>> = read { PlaylistAccount.parseList(it[string(PrefKeys.playlistsV1)]) }

    /** The selected account id (`active_playlist`). */
    val selectedProfileId: Flow<String?> = read { it[string(PrefKeys.activePlaylist)] }

    private val selectedAccount: Flow<PlaylistAccount?> = read { prefs -> selectedIn(prefs) }

    val source: Flow<PlaylistSource?> = selectedAccount.map { it?.source }.distinctUntilChanged()
    val account: Flow<AccountInfo?> = selectedAccount.map { it?.info }.distinctUntilChanged()

    /** The settings saved by name, read back through EnumMatcher (its kinds 0 to 3). */
    val language: Flow<AppLanguage> = enumSetting(PrefKeys.language, 0)
    val playerEngine: Flow<PlayerEngine> = enumSetting(PrefKeys.playerEngine, 2)
    val scaleMode: Flow<VideoScaleMode> = enumSetting(PrefKeys.videoFormat, 1)

    @Suppress("UNCHECKED_CAST")
    private fun <T> enumSetting(key: Preferences.Key<*>, kind: Int): Flow<T> =
        flow<Any?> { data.collect(EnumMatcher(this, key, kind)) }.distinctUntilChanged() as Flow<T>

    /** The device identity (`device_mac`, `device_key`); null until both are stored. */
    val deviceInfo: Flow<DeviceInfo?> = read { prefs ->
        val address = prefs[string(PrefKeys.deviceMac)]
        val key = prefs[string(PrefKeys.deviceKey)]
        if (address == null || key == null) null else DeviceInfo(address, key)
    }

    val bufferSize: Flow<ContentRef> = enumSetting(PrefKeys.bufferSize, 3)

    /** The stored "salt:hash" of the parental PIN (`parental_code`). */
    val pinHash: Flow<String?> = read { it[string(PrefKeys.parentalCode)] }

    /** The licence session; null until a trial start is stored. */
    val sessionInfo: Flow<SessionInfo?> = read { prefs ->
        prefs[long(PrefKeys.trialStartedAt)]?.let { createdAt ->
            SessionInfo(
                createdAt,
                SessionMode.values().firstOrNull { it.name == prefs[string(PrefKeys.licensePlan)] },
                prefs[long(PrefKeys.licenseEndsAt)],
            )
        }
    }

    fun favoriteIds(profileId: String?): Flow<Set<String>> = playlistSet(profileId, 0, emptySet())

    fun profileLocks(profileId: String?): Flow<ParentalLocks> = playlistSet(profileId, 2, ParentalLocks())

    /** The last channel played in the playlist [profileId] (`last_channel_<id>`); null when none is stored. */
    fun lastChannel(profileId: String?): Flow<String?> = playlistSet(profileId, 1, null)

    /** What LockedGroupsFlow reads in [mode] for the playlist [profileId] (PreferenceFlowWrapper); [none] without a playlist. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> playlistSet(profileId: String?, mode: Int, none: T): Flow<T> =
        if (profileId == null) flowOf(none) else PreferenceFlowWrapper(data, profileId, mode).distinctUntilChanged() as Flow<T>

    fun profileSettings(profileId: String?): Flow<ProfileSettings?> = read { prefs ->
        val accounts = PlaylistAccount.parseList(prefs[string(PrefKeys.playlistsV1)])
        accounts.firstOrNull { it.id == profileId }?.let {
            ProfileSettings(prefs[stringPreferencesKey("profile_avatar_${it.id}")]?.let(::ProfileAvatar), prefs[stringPreferencesKey("profile_pin_${it.id}")])
        }
    }

    suspend fun selectProfile(profileId: String) {
        store.edit { it[string(PrefKeys.activePlaylist)] = profileId }
    }

    /** Adds the item [itemKey] to the favourites of [profileId] (`favorites_<id>`), or removes it (VodAccessCoroutine case 1). */
    suspend fun setFavorite(profileId: String, itemKey: String, isFavorite: Boolean) {
        val key = stringSetPreferencesKey(PrefKeys.favoriteKey(profileId).name)
        store.edit { prefs ->
            val current = prefs[key] ?: emptySet()
            prefs[key] = if (isFavorite) current + itemKey else current - itemKey
        }
    }

    /** The settings section's choices, stored by name: `language`, `player_engine`, `video_format`, `buffer_size`. */
    suspend fun saveLanguage(language: AppLanguage) = saveName(PrefKeys.language, language)

    suspend fun savePlayerEngine(engine: PlayerEngine) = saveName(PrefKeys.playerEngine, engine)

    suspend fun saveScaleMode(mode: VideoScaleMode) = saveName(PrefKeys.videoFormat, mode)

    suspend fun saveBufferSize(size: ContentRef) = saveName(PrefKeys.bufferSize, size)

    /** Saves [value] by its name under [key] (PlaylistSyncContinuation kind 6). */
    private suspend fun saveName(key: Preferences.Key<*>, value: Enum<*>) {
        store.edit(edit(PlaylistSyncContinuation(key, value, null, 6)))
    }

    /** Locks or unlocks the group [groupKey] (PlaylistUtils.keyOf) of [profileId] (`locked_groups_<id>`): SuspendTaskRunner kind 1. */
    suspend fun setGroupLocked(profileId: String, groupKey: String, locked: Boolean) {
        store.edit { prefs ->
            val key = stringSetPreferencesKey("locked_groups_$profileId")
            val current = prefs[key] ?: emptySet()
            prefs[key] = if (locked) current + groupKey else current - groupKey
        }
    }

    /** Stores the parental PIN's hash, made by PinRequestCoroutine.hash (`parental_code`). */
    suspend fun savePinHash(hash: String) {
        store.edit { it[string(PrefKeys.parentalCode)] = hash }
    }

    /** Removes the parental PIN's hash: the stored locks stay and apply again once a PIN is set. */
    suspend fun clearPinHash() {
        store.edit { it.remove(string(PrefKeys.parentalCode)) }
    }

    /**
     * Saves the account [name] on [source] and selects it, as the add and edit forms do: a new account
     * when [editedId] is null or unknown, else the edited one with its new name and source. [info]
     * is the account info of a sign-in check; null keeps the edited account's info.
     */
    suspend fun saveAccount(name: String, source: PlaylistSource, editedId: String?, info: AccountInfo?) {
        store.edit { prefs ->
            val list = PlaylistAccount.parseList(prefs[string(PrefKeys.playlistsV1)])
            val edited = list.firstOrNull { it.id == editedId }
            val saved = edited?.copy(name = name, source = source, info = info ?: edited.info)
                ?: PlaylistAccount(PlaylistManager.newId(), name, source, AccountOrigin.DEVICE, System.currentTimeMillis(), info)
            prefs[string(PrefKeys.playlistsV1)] = PlaylistAccount.writeList(if (edited == null) list + saved else list.map { if (it === edited) saved else it })
            prefs[string(PrefKeys.activePlaylist)] = saved.id
        }
    }

    /**
     * Adds a profile: an account on the selected account's playlist (every account has a source),
     * with its avatar and, when given, its own PIN hash stored under its id.
     */
    suspend fun addProfile(name: String, avatar: ProfileAvatar, pin: String) {
        store.edit { prefs ->
            val source = selectedIn(prefs)?.source ?: throw IllegalStateException("No playlist selected")
            val id = PlaylistManager.newId()
            editAccounts(prefs) { it + PlaylistAccount(id, name, source, AccountOrigin.DEVICE, System.currentTimeMillis()) }
            prefs[stringPreferencesKey("profile_avatar_$id")] = avatar.name
            if (pin.isNotEmpty()) prefs[stringPreferencesKey("profile_pin_$id")] = hashPin(pin)
        }
    }

    /**
     * Removes the account with its favourites, locks and last channel; a removed selection moves to
     * the first remaining account (PlaylistSyncContinuation kind 5).
     */
    suspend fun deleteProfile(profileId: String) {
        store.edit(edit(PlaylistSyncContinuation(null, profileId, null, 5)))
    }

    /**
     * Moves the settings of the single-playlist version (`playlist_type`, `playlist_m3u_url`,
     * `xtream_*`, `favorites`) into one selected account, once: only while `playlists_v1` is absent
     * (PlaylistSyncContinuation kind 4). Returns the id of the account made, null when none was.
     */
    suspend fun migrateLegacySettings(): String? {
        val holder = StateHolder()
        store.edit(edit(PlaylistSyncContinuation(null, holder, null, 4)))
        return holder.selectedId
    }

    /** Removes every stored setting but the device identity, the trial and the licence (`device_*`, `trial_*`, `license_*`). */
    suspend fun clear() {
        val kept = listOf(PrefKeys.deviceMac, PrefKeys.deviceKey, PrefKeys.trialStartedAt, PrefKeys.licensePlan, PrefKeys.licenseEndsAt, PrefKeys.licenseVerifiedAt)
        store.edit { prefs -> prefs.asMap().keys.filter { key -> kept.none { it.name == key.name } }.forEach { prefs.remove(it) } }
    }

    /** Saves [data] as the last channel played in the playlist [playlistId] (`last_channel_<id>`, kind 7). */
    suspend fun saveLastChannel(playlistId: String, data: String) {
        store.edit(edit(PlaylistSyncContinuation(playlistId, data, null, 7)))
    }

    /** What the next portal check sends: the portal revision last stored (`playlists_rev`); null before the first sync. */
    suspend fun playlistSnapshot(): PlaylistSnapshot? =
        data.first()[long(PrefKeys.playlistsRev)]?.let { PlaylistSnapshot(it, null) }

    /**
     * Stores the playlists the portal holds for the device: they replace the accounts that came from
     * the portal before (accounts made on the device stay), the revision is kept in
     * `playlists_rev`, and a selection naming no account moves to the first one.
     */
    suspend fun saveDevicePlaylists(playlists: DevicePlaylists) {
        store.edit { prefs ->
            val ids = playlists.playlists.map { it.id }.toSet()
            editAccounts(prefs) { list -> list.filter { it.origin != AccountOrigin.PORTAL && it.id !in ids } + playlists.playlists }
            playlists.revision?.let { prefs[long(PrefKeys.playlistsRev)] = it }
            PlaylistManager.fixSelection(prefs)
        }
    }

    /**
     * Records how far [item] was watched in the playlist [profileId]: at [position], or to its end
     * when [completed]. Live channels keep no progress.
     */
    suspend fun recordPlaybackReport(item: StreamItem, profileId: String, completed: Boolean, position: PlaybackPosition?) {
        if (item.isLive || position == null) return
        val pos = if (completed && position.durationMs > 0) position.durationMs else position.positionMs
        val entry = PlaybackRequest(
            PlaybackRequest.keyOf(item), item.type, item.name ?: "", item.url ?: "", item.posterUrl, item.category ?: "",
            pos, position.durationMs, System.currentTimeMillis(), null,
        )
        progressStore.record(profileId, entry)
    }

    /**
     * Stores the licence session through ProfileSuspendLambda label 5: the earliest trial start, the
     * plan and end (removed when null), and the check time.
     */
    suspend fun saveSession(info: SessionInfo) {
        store.edit(edit(ProfileSuspendLambda(5, null, info)))
    }

    /**
     * Stores the device identity through ProfileSuspendLambda label 6: [info] when given, else a new
     * MAC address and key when either is missing; the trial start is set once.
     */
    suspend fun saveDeviceIdentity(info: DeviceInfo?) {
        store.edit(edit(ProfileSuspendLambda(6, null, info)))
    }

    suspend fun loadRefreshSettings(): RefreshSettings {
        return RefreshSettings(selectedAccount.first()?.updatedAt ?: 0L)
    }

    /**
     * Downloads the catalogue of the selected account, whose source is [source] (PlaylistRepository
     * shows it and saves its counts and load time on the account); after an earlier load the new
     * items come as a delta too.
     */
    suspend fun fetchPlaylist(source: PlaylistSource, settings: RefreshSettings): RefreshResult = try {
        val account = selectedAccount.first()?.takeIf { it.source == source } ?: throw IllegalArgumentException("No account for the source")
        val snapshot = catalog.download(account)
        RefreshResult.Success(snapshot, if (settings.lastSyncAt > 0) CatalogDelta(snapshot.items) else null)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        RefreshResult.Failure(e)
    }

    /** Updates the stored account [id] with [change] (PlaylistRepository's account store). */
    override suspend fun update(id: String, change: (PlaylistAccount) -> PlaylistAccount) {
        store.edit { prefs -> editAccounts(prefs) { list -> list.map { if (it.id == id) change(it) else it } } }
    }

    /** The ids (VOD or series id) of the items added or changed after [lastSyncAt] (ms); `added` is in seconds. */
    fun applyDelta(delta: CatalogDelta, lastSyncAt: Long): List<String> =
        delta.items.filter { (it.added ?: 0L) * 1000 > lastSyncAt }.mapNotNull { it.vodId ?: it.seriesId }

    private fun editAccounts(prefs: MutablePreferences, change: (List<PlaylistAccount>) -> List<PlaylistAccount>) {
        val list = PlaylistAccount.parseList(prefs[string(PrefKeys.playlistsV1)])
        prefs[string(PrefKeys.playlistsV1)] = PlaylistAccount.writeList(change(list))
    }

    private fun selectedIn(prefs: Preferences): PlaylistAccount? {
        val id = prefs[string(PrefKeys.activePlaylist)]
        return PlaylistAccount.parseList(prefs[string(PrefKeys.playlistsV1)]).firstOrNull { it.id == id }
    }

    companion object {
        /** The stored "salt:hash" form of [pin] (PinRequestCoroutine.hash). */
        @JvmStatic
        fun hashPin(pin: String): String = PinRequestCoroutine.hash(pin)

        /** A preferences edit in the form DataStore's `edit` takes: ProfileSuspendLambda is a suspend (MutablePreferences) -> Unit. */
        @Suppress("UNCHECKED_CAST")
        private fun edit(lambda: ProfileSuspendLambda) = lambda as suspend (MutablePreferences) -> Unit

        /** A preferences edit of PlaylistSyncContinuation (kinds 4 to 7), in the form `edit` takes. */
        @Suppress("UNCHECKED_CAST")
        private fun edit(lambda: PlaylistSyncContinuation) = lambda as suspend (MutablePreferences) -> Unit
    }
}
