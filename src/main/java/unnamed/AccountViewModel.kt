package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.jallator.app.VodPlayApp
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Main screen state: the playlist source and its refresh, profiles and their PIN, content locks,
 * the live/movie/series category browsers, watch progress and the player.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class AccountViewModel(application: Application) : AndroidViewModel(application) {
    var searchJob: Job? = null
    var pendingInput: String? = null
    var lastRefreshAt: Long = 0L
    val container: AppContainer
    val repository: SettingsRepository
    val catalog: CatalogRepository
    val playlistSource: StateFlow<PlaylistSource?>
    val account: StateFlow<AccountInfo?>
    val accountExpiry: StateFlow<Long?>
    val isAccountExpired: StateFlow<Boolean>
    val mutableRefreshing: MutableStateFlow<Boolean>
    val isRefreshing: StateFlow<Boolean>
    val profiles: StateFlow<List<PlaylistAccount>>
    val selectedProfile: StateFlow<PlaylistAccount?>
    val profileSummary: StateFlow<ProfileSummary>
    val language: StateFlow<AppLanguage>
    val playerEngine: StateFlow<PlayerEngine>
    val scaleMode: StateFlow<VideoScaleMode>
    val bufferSize: StateFlow<ContentRef>
    val deviceInfo: StateFlow<DeviceInfo?>
    val catalogContent: StateFlow<FormatResolver?>
    val catalogProgress: StateFlow<CatalogProgress>
    val catalogError: StateFlow<String?>

    /**
     * What the app shell shows: [SuccessState] with the catalogue and the selected account's load
     * time once one is loaded; else [FailedState] when the last load failed, shown until
     * [resetDialogs]; else null (nothing loaded yet, or no playlist selected).
     */
    val uiState: StateFlow<UiState?>

    /** True while the settings are open over a loaded catalogue (the browse header's back button, ModifierRouteCallback). */
    @JvmField
    val settingsOpen = MutableStateFlow(false)
    val syncState: StateFlow<SyncState>
    val selectedProfileId: StateFlow<String?>
    val favoriteIds: StateFlow<Set<String>>
    val profileSettings: StateFlow<ProfileSettings?>
    val pinHash: StateFlow<String?>
    val hasPin: StateFlow<Boolean>
    val unlockedKeys: MutableStateFlow<Set<String>>

    /**
     * The keys unlocked in this session, under the name the activity uses: it clears them on stop,
     * as each profile change does.
     */
    @JvmField
    val selection: MutableStateFlow<Set<String>>
    val lockPolicy: StateFlow<LockPolicy>
    val liveBrowser: ViewModelHolder
    val movieBrowser: ViewModelHolder
    val seriesBrowser: ViewModelHolder
    @JvmField
    val player: PlayerController
    val mutablePlayerState: MutableStateFlow<PlayerState>
    val playerState: StateFlow<PlayerState>
    val mutablePlaybackState: MutableStateFlow<PlaybackState>
    val playbackState: StateFlow<PlaybackState>
    val progressStore: ProgressStore
    val progress: StateFlow<Map<String, PlaybackRequest>>
    val inProgressRows: StateFlow<List<PlaybackRequest>>
    val completedRows: StateFlow<List<PlaybackRequest>>
    val mutablePinDialogVisible: MutableStateFlow<Boolean>
    val pinDialogVisible: StateFlow<Boolean>
    /** The pending unlock request; DispatchLambda case 6 unlocks it with the PIN (UnlockDialog). */
    @JvmField
    val mutableUnlockRequest: MutableStateFlow<UnlockRequest?>

    /** The pending unlock request under the name ValidateCodeCoroutine uses: emitting null closes it. */
    val events: MutableStateFlow<UnlockRequest?>
    val unlockRequest: StateFlow<UnlockRequest?>
    val refreshMutex: Mutex
    val mutablePlayerMessage: MutableStateFlow<PlayerMessage>
    val playerMessage: StateFlow<PlayerMessage>

    /**
     * False until the stored settings were first read (the accounts and the selected playlist);
     * the activity keeps its splash screen on while it is false.
     */
    @JvmField
    val ready: StateFlow<Boolean>

    /** The licence session; the activity refreshes it on start. */
    @JvmField
    val session: SessionStore

    /** Holds the app-wide scope the activity launches its stop work on (the catalogue's). */
    @JvmField
    val scopeHolder: CatalogRepository

    /** The last progress write; the activity's stop work awaits it so it is not lost. */
    @Volatile
    var pendingWork: Deferred<Unit> = CompletableDeferred(Unit)

    init {
        // The application must be a VodPlayApp; any other Application class fails here with a
        // ClassCastException.
        val appContainer = (application as VodPlayApp).container
        container = appContainer
        val playlistRepository = container.settingsRepository
        val profileList = playlistRepository.profiles
        repository = playlistRepository
        catalog = container.catalogRepository
        val sourceFlow = repository.source
        // Eagerly keeps every derived state collecting from construction, so .value is current
        // even before the UI subscribes.
        val started = SharingStarted.Eagerly
        playlistSource = sourceFlow.stateIn(viewModelScope, started, null)
        // Current time, re-emitted periodically so time-based values stay up to date.
        val clock = flow {
            while (true) {
                emit(System.currentTimeMillis())
                // The clock ticks once a minute, so expiry and the profile summary can lag real
                // time by up to a minute.
                delay(60_000L)
            }
        }.stateIn(viewModelScope, started, System.currentTimeMillis())
        account = repository.account.stateIn(viewModelScope, started, null)
        // Milliseconds left until expiry, negative once past, and null when there is no account or
        // no expiry time. expiresAt is in server seconds: for example, expiresAt 1_000 at now
        // 400_000 ms gives 600_000.
        accountExpiry = combine(account, clock) { info, now -> info?.expiresAt?.let { it * 1000 - now } }
            .stateIn(viewModelScope, started, null)
        // An account without an expiry time never counts as expired; an expiry exactly equal to
        // now already counts.
        isAccountExpired = combine(account, clock) { info, now -> info?.expiresAt?.let { it * 1000 <= now } ?: false }
            .stateIn(viewModelScope, started, false)
        mutableRefreshing = MutableStateFlow(false)
        isRefreshing = mutableRefreshing.asStateFlow()
        profiles = profileList.stateIn(viewModelScope, started, emptyList())
        val selectedId = repository.selectedProfileId
        // Null when the stored id matches no profile, for example after that profile is deleted.
        selectedProfile = combine(profileList, selectedId) { list, id -> list.firstOrNull { it.id == id } }
            .stateIn(viewModelScope, started, null)
        profileSummary = combine(selectedProfile, clock) { profile, now ->
            if (profile == null) ProfileSummary.Empty else ProfileSummary(profile, now)
        }.stateIn(viewModelScope, started, ProfileSummary.Empty)
        language = repository.language.stateIn(viewModelScope, started, AppLanguage.FR)
        playerEngine = repository.playerEngine.stateIn(viewModelScope, started, PlayerEngine.EXOPLAYER)
        scaleMode = repository.scaleMode.stateIn(viewModelScope, started, VideoScaleMode.FIT)
        bufferSize = repository.bufferSize.stateIn(viewModelScope, started, ContentRef.NORMAL)
        deviceInfo = repository.deviceInfo.stateIn(viewModelScope, started, null)
        catalogContent = catalog.content
        catalogProgress = catalog.progress
        catalogError = catalog.error
        // A loaded catalogue stays shown when a later refresh fails; the settings opened over it hide it.
        uiState = combine(catalogContent, selectedProfile, catalog.loadState, catalogError, settingsOpen) { content, profile, load, error, settings ->
            when {
                settings -> null
                content != null -> SuccessState(content, profile?.updatedAt)
                error != null -> FailedState(GenericErrorInfo(error), load is LoadState.Failed)
                else -> null
            }
        }.stateIn(viewModelScope, started, null)
        syncState = container.syncStore.state
        selectedProfileId = selectedProfile.map { it?.id }.stateIn(viewModelScope, started, null)
        // flatMapLatest drops the previous profile's stream on each switch, so favorites from two
        // profiles never mix.
        favoriteIds = selectedProfileId.flatMapLatest { id -> repository.favoriteIds(id) }
            .stateIn(viewModelScope, started, emptySet())
        profileSettings = selectedProfileId.flatMapLatest { id -> repository.profileSettings(id) }
            .stateIn(viewModelScope, started, null)
        pinHash = repository.pinHash.stateIn(viewModelScope, started, null)
        hasPin = pinHash.map { it != null }.stateIn(viewModelScope, started, false)
        val profileLocks = selectedProfileId.flatMapLatest { id -> repository.profileLocks(id) }
            .stateIn(viewModelScope, started, ParentalLocks())
        selection = MutableStateFlow(emptySet())
        unlockedKeys = selection
        // Recomputed whenever the PIN, the profile's locks or the unlocked keys change.
        lockPolicy = combine(pinHash, profileLocks, unlockedKeys) { hash, locks, unlocked ->
            LockPolicy(hash, locks, unlocked)
        }.stateIn(viewModelScope, started, LockPolicy())
        val policy = lockPolicy
        val favorites = favoriteIds
        val content = catalogContent
        liveBrowser = ViewModelHolder(ContentType.LIVE, content, favorites, policy, viewModelScope)
        movieBrowser = ViewModelHolder(ContentType.MOVIE, content, favorites, policy, viewModelScope)
        seriesBrowser = ViewModelHolder(ContentType.SERIES, content, favorites, policy, viewModelScope)
        player = PlayerController(application, container.playerConfig, repository, viewModelScope)
        mutablePlayerState = MutableStateFlow(PlayerState.Idle)
        playerState = mutablePlayerState.asStateFlow()
        mutablePlaybackState = MutableStateFlow(PlaybackState.Idle)
        playbackState = mutablePlaybackState.asStateFlow()
        progressStore = container.progressStore
        progress = progressStore.state
        // progressRows reads progressStore and lockPolicy, so these calls must stay after both are
        // assigned.
        inProgressRows = progressRows(false)
        completedRows = progressRows(true)
        mutablePinDialogVisible = MutableStateFlow(false)
        pinDialogVisible = mutablePinDialogVisible.asStateFlow()
        mutableUnlockRequest = MutableStateFlow(null)
        unlockRequest = mutableUnlockRequest.asStateFlow()
        events = mutableUnlockRequest
        player.onStateChanged = { state -> mutablePlayerState.value = state }
        // The collectors below run at once on the main thread when a value is already there, so
        // everything refresh reads must be assigned before them.
        refreshMutex = Mutex()
        // Each non-null source triggers a refresh unless one ran in the last ten minutes.
        viewModelScope.launch { playlistSource.filterNotNull().collect { source -> refreshIfStale(source) } }
        player.onStopped = { mutablePlaybackState.value = PlaybackState.Idle }
        player.onProgress = { item -> saveProgress(item, false) }
        player.onFinished = { item -> saveProgress(item, true) }
        viewModelScope.launch { playerEngine.collect { engine -> player.engine = engine } }
        // Playback stops as soon as the account is seen as expired.
        viewModelScope.launch { isAccountExpired.collect { expired -> if (expired) player.stop() } }
        mutablePlayerMessage = MutableStateFlow(PlayerMessage.None)
        playerMessage = mutablePlayerMessage.asStateFlow()
        session = SessionStore(repository.sessionInfo.stateIn(viewModelScope, started, null))
        ready = repository.source.map { true }.stateIn(viewModelScope, started, false)
        scopeHolder = catalog
    }

    fun stateFor(stream: ContentType): ViewModelHolder = when (stream) {
        ContentType.LIVE -> liveBrowser
        ContentType.MOVIE -> movieBrowser
        ContentType.SERIES -> seriesBrowser
    }

    /** Checks [pin] against the stored "salt:hash" value. */
    fun verifyPin(pin: String): Boolean {
        val stored = pinHash.value
        if (stored != null) {
            // With no colon the salt is empty and the check fails, so a stored value without a
            // salt never matches.
            val salt = stored.substringBefore(':', "")
            if (salt.length > 0) {
                // With salt "ab" and pin "1234" the input is "vodplay-pin|ab|1234", and "ab:" plus
                // its hash must equal the whole stored string.
                val hash = VodUtils.sha256Hex("vodplay-pin|" + salt + "|" + pin)
                if (StringBuilder(salt).append(":").append(hash).toString() == stored) {
                    return true
                }
            }
        }
        return false
    }

    /** Refreshes [source] unless the last refresh was less than ten minutes ago. */
    fun refreshIfStale(source: PlaylistSource) {
        val now = System.currentTimeMillis()
        // 600000 ms is ten minutes. For example, a last refresh at 0 and now 599_999 skips.
        if (now - lastRefreshAt < 600000L) return
        // Stamped before the refresh starts, so repeated calls inside the window launch nothing
        // more, even if this refresh fails.
        lastRefreshAt = now
        viewModelScope.launch { refresh(source) }
    }

    fun cancelPlayback() {
        searchJob?.cancel()
        mutablePlaybackState.value = PlaybackState.Idle
    }

    fun resetDialogs() {
        mutablePinDialogVisible.value = false
        val loadState = catalog.loadState
        // Only a failed load is reset; a load in progress or finished is left alone.
        if (loadState.value is LoadState.Failed) loadState.value = LoadState.Idle
    }

    fun selectProfile(profileId: String) {
        settingsOpen.value = false
        // Reselecting the current profile only closes the settings.
        if (profileId == selectedProfileId.value) return
        viewModelScope.launch(block = PinRequestCoroutine(this, profileId, null, 2))
    }

    fun progressRows(completed: Boolean): StateFlow<List<PlaybackRequest>> {
        val entries = progressStore.state
        // Filtering runs on Dispatchers.Default, off the main thread.
        return combine(entries, lockPolicy) { map, policy ->
            map.values.filter { it.isCompleted == completed && policy.allows(it) }
        }
            .flowOn(Dispatchers.Default)
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    }

    /** Stores a new 4-digit PIN once both entries are complete and equal. */
    fun setPin(pin: String, confirmation: String): PinEntryResult {
        // Both entries must be exactly four digits before equality is checked. For example, "12"
        // against "1234" gives INCOMPLETE, not MISMATCH.
        if (pin.length == 4 && pin.all { it.isDigit() } &&
            confirmation.length == 4 && confirmation.all { it.isDigit() }
        ) {
            if (pin != confirmation) return PinEntryResult.MISMATCH
            // OK is returned before the save completes.
            viewModelScope.launch(block = PinRequestCoroutine(this, pin, null, 1))
            return PinEntryResult.OK
        }
        return PinEntryResult.INCOMPLETE
    }

    /** Removes the PIN (the PIN form's remove button, once the current PIN is checked). */
    fun removePin() {
        viewModelScope.launch { repository.clearPinHash() }
    }

    fun removeProfile(profileId: String) {
        if (profileId == selectedProfileId.value) {
            // Stops the player first when the profile being removed is the current one.
            player.stop()
        }
        viewModelScope.launch {
            repository.deleteProfile(profileId)
            // Then its cache folder (ProfileSuspendLambda label 4).
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.IO, ProfileSuspendLambda(container.playlistRepository, profileId, null, 4) as suspend CoroutineScope.() -> Unit)
        }
    }

    /** Saved position to resume [item] from, or 0 when there is none. */
    fun resumePosition(item: StreamItem): Long {
        val entries = progressStore.mutableState.value
        // Items are keyed "m|" plus their content id. Episodes, keyed by series, season and number
        // (for example "e|42|1|3"), come with the series details.
        val key = PlaybackRequest.keyOf(item)
        // An entry that is not resumable gives 0, the same as no entry.
        val entry = entries[key]?.takeIf { it.isResumable() }
        return entry?.pos ?: 0L
    }

    /**
     * Saves the playlist account [name] on [source] and selects it (the add and edit forms' submit):
     * [editedId] is the edited account's id, null for a new one; [info] comes from a sign-in check.
     */
    fun saveAccount(name: String, source: PlaylistSource, editedId: String?, info: AccountInfo?) {
        viewModelScope.launch {
            repository.saveAccount(name, source, editedId, info)
            loginState.value = ImportDone
        }
    }

    fun addProfile(name: String, avatar: ProfileAvatar, pin: String, onDone: () -> Unit) {
        viewModelScope.launch {
            repository.addProfile(name, avatar, pin)
            // onDone runs only after addProfile returns and is skipped if that call throws.
            onDone()
        }
    }

    fun setLanguage(language: AppLanguage) {
        viewModelScope.launch { repository.saveLanguage(language) }
    }

    fun setPlayerEngine(engine: PlayerEngine) {
        viewModelScope.launch { repository.savePlayerEngine(engine) }
    }

    /** Locks or unlocks the category [group] of [type] for the selected profile (SuspendTaskRunner kind 1); nothing without one. */
    fun setGroupLocked(type: ContentType, group: String, locked: Boolean) {
        val profileId = selectedProfileId.value ?: return
        viewModelScope.launch { SuspendTaskRunner(this@AccountViewModel, profileId, type, group, locked).run(null) }
    }

    /** Applies [selection] to the browser of [type], asking for unlocking first if the category is locked. */
    fun selectCategory(type: ContentType, selection: QueryMode) {
        val browser = stateFor(type)
        // Only a concrete category can be locked; other selections apply at once.
        val categoryId = (selection as? ModeNamed)?.name
        if (categoryId != null && lockPolicy.value.isCategoryLocked(type, categoryId)) {
            val keys = setOf(keyOf(type, categoryId))
            // The selection is applied only when the unlock request later runs this callback.
            mutableUnlockRequest.value = UnlockRequest(categoryId, keys) { browser.selection.value = selection }
            return
        }
        browser.selection.value = selection
    }

    fun saveProgress(item: StreamItem, force: Boolean) {
        // Without a selected profile, progress is dropped.
        val scope = selectedProfileId.value ?: return
        val position = player.position()
        // The write is kept as pendingWork for the activity's stop work to await.
        pendingWork = viewModelScope.async { repository.recordPlaybackReport(item, scope, force, position) }
    }

    fun refreshSource() {
        val source = playlistSource.value ?: return
        viewModelScope.launch {
            // The finally block clears the flag even when refresh fails or the coroutine is
            // cancelled.
            mutableRefreshing.value = true
            try {
                refresh(source)
            } finally {
                mutableRefreshing.value = false
            }
        }
    }

    /** Downloads [source], stores the result and invalidates the changed catalog entries. */
    suspend fun refresh(source: PlaylistSource): RefreshResult {
        // The mutex serializes refreshes, so a manual refresh and a stale-check refresh never
        // fetch or apply deltas at the same time.
        refreshMutex.withLock {
            // Settings, including the lastSyncAt passed to applyDelta, are read before the fetch.
            val settings = repository.loadRefreshSettings()
            val result = withContext(Dispatchers.IO) { repository.fetchPlaylist(source, settings) }
            if (result is RefreshResult.Success) {
                // Only a successful refresh restarts the ten-minute window.
                lastRefreshAt = System.currentTimeMillis()
                val delta = result.delta
                if (delta != null) {
                    val changedIds = repository.applyDelta(delta, settings.lastSyncAt)
                    for (id in changedIds) {
                        val target = catalog
                        // Invalidations run in the catalog's own scope rather than viewModelScope,
                        // and refresh returns without waiting for them.
                        target.scope.launch(Dispatchers.IO) { target.invalidate(id) }
                    }
                }
            }
            return result
        }
    }

    fun toggleFavorite(item: StreamItem) {
        // Without a selected profile the toggle is ignored.
        val profileId = selectedProfileId.value ?: return
        val isFavorite = item.cacheKey() !in favoriteIds.value
        viewModelScope.launch(block = VodAccessCoroutine(this, profileId, item, isFavorite, null))
    }

    /** Runs [onAllowed] directly, or asks for unlocking when [item] or its category is locked. */
    fun requestPlayback(item: StreamItem, onAllowed: () -> Unit) {
        val categoryId = item.category
        val type = item.type
        val policy = lockPolicy.value
        // When no unlock is needed, onAllowed runs synchronously.
        if (!policy.requiresUnlock(item)) {
            onAllowed()
            return
        }
        // Collects every lock that applies: the item's own, its category's, or both.
        val keys = buildSet {
            if (policy.isItemLocked(item)) {
                add(item.cacheKey())
            }
            if (policy.isCategoryLockActive(type, categoryId)) {
                add(keyOf(type, categoryId))
            }
        }
        mutableUnlockRequest.value = UnlockRequest(item.name ?: "", keys, onAllowed)
    }

    /** Stores the licence session [info] again, stamping the time it was checked. */
    fun refresh(info: SessionInfo) {
        viewModelScope.launch { repository.saveSession(info) }
    }

    // Catalogue

    /** The playlist loader (PinRequestCoroutine reloads the selected entry through it, on its scope). */
    val playlists: PlaylistRepository get() = container.playlistRepository

    /** The item whose details AppContent shows (a movie or a series); null when none is open. */
    val selectedDetails = MutableStateFlow<StreamItem?>(null)

    init {
        // The reaction to the selected playlist (ChainedSuspendBlock kind 4): its unlocks cleared,
        // the settings closed, another playlist loaded at once, or with none left the catalogue
        // and the details cleared.
        viewModelScope.launch { selectedProfile.collect(ChainedSuspendBlock(4, kotlin.jvm.internal.Ref.ObjectRef<Any?>(), this@AccountViewModel)) }
    }

    // TV guide

    /** The programmes of the TV guide shown, by channel; it changes when the guide is downloaded. */
    val guide: StateFlow<Map<String, List<EpgProgramme>>> get() = container.guideStore.programmes

    /** The programme on now on the live channel [item] and the next one (the player's info panel); none without a guide. */
    fun nowNext(item: StreamItem): NowNext = container.guideStore.nowNext(item, System.currentTimeMillis())

    // Device portal, licence grant, startup jobs and last channel

    /** The app's objects under the name PlaylistSyncContinuation kind 2 reads: the HTTP client and the portal address. */
    @JvmField
    val services: AppContainer = container

    /** The licence grant the last portal check found (ResultFetcher). */
    val grantState = MutableStateFlow<GrantState>(NoGrant)

    /** When the portal last gave a licence token (ms); 0 when the last check gave none. */
    var grantTimestamp = 0L

    /** The last portal check asked for, which retryLastRequest runs again; EmptyRequest when there is none. */
    @JvmField
    val requestState = MutableStateFlow<Any>(EmptyRequest)

    init {
        // PlaylistSyncContinuation kind 1: the startup jobs (legacy settings, device identity and
        // trial, then the portal check), off the main thread: DataStore runs an edit's body in the
        // caller's context.
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(Dispatchers.IO, block = PlaylistSyncContinuation(this, repository, null, 1) as suspend CoroutineScope.() -> Unit)
    }

    /** Posts the device to the device portal (PlaylistSyncContinuation kind 2), off the main thread. */
    suspend fun syncDevice(credentials: DeviceCredentials, snapshot: PlaylistSnapshot?): DeviceSyncResult {
        @Suppress("UNCHECKED_CAST")
        val post = PlaylistSyncContinuation(this, credentials, snapshot, null, 2) as suspend CoroutineScope.() -> DeviceSyncResult
        return withContext(Dispatchers.IO, post)
    }

    /**
     * The licence check ResultFetcher runs: the device's portal answer, whose playlists are stored,
     * as a grant result (a token from the portal, none, or no answer). The request is kept as the
     * one retryLastRequest runs again.
     */
    suspend fun fetch(request: FetchRequest): GrantResult {
        requestState.value = request
        return fetchOnce(request)
    }

    private suspend fun fetchOnce(request: FetchRequest): GrantResult = when (val result = syncDevice(request.credentials, request.snapshot)) {
        is DeviceSyncSuccess -> {
            repository.saveDevicePlaylists(result.playlists)
            val token = result.token
            if (token != null) grantTimestamp = System.currentTimeMillis()
            if (token != null) GrantedResult(token) else DeniedResult
        }
        DeviceSyncEmpty -> DeniedResult
        DeviceSyncFailed -> UnavailableResult
    }

    /** Checks the device with the portal again and adds its playlists (the settings' import). */
    fun syncDevicePlaylists() {
        val device = deviceInfo.value ?: return
        viewModelScope.launch {
            resultFetcherStates(this@AccountViewModel, FetchRequest(DeviceCredentials(device.address, device.pin), repository.playlistSnapshot()))
        }
    }

    /** Runs the last portal check again (ActionTask kind 6, after the reset). */
    fun retryLastRequest() {
        val request = requestState.value as? FetchRequest ?: return
        viewModelScope.launch { resultFetcherStates(this@AccountViewModel, request) }
    }

    /**
     * The reset of ActionTask kind 6: removes the stored settings and playlists; the device identity,
     * trial and licence keys stay, so a reset does not start a new trial.
     */
    fun clearPreferences() {
        viewModelScope.launch { repository.clear() }
    }

    /** Removes the watch progress of [item] in the selected playlist (ActionTask kinds 5, 8 and 9). */
    fun clearProgress(item: StreamItem) {
        val playlistId = selectedProfileId.value ?: return
        viewModelScope.launch { progressStore.remove(playlistId, PlaybackRequest.keyOf(item)) }
    }

    /** The key (PlaylistUtils.cacheKey) of the last live channel chosen in the selected playlist; the live grid opens on it. */
    val lastChannel: StateFlow<String?> = selectedProfileId.flatMapLatest { id -> repository.lastChannel(id) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** Saves [channelId] as the last channel of the selected playlist; nothing without one. */
    fun saveLastChannel(channelId: String) {
        val playlistId = selectedProfileId.value ?: return
        viewModelScope.launch { repository.saveLastChannel(playlistId, channelId) }
    }

    // Playback and watch progress (player): the player resumes items where they
    // stopped, builds its engine with the buffer setting and saves an episode's progress under its
    // series; the continue-watching rows and clear (DispatchLambda's default case resumes an entry).
    init {
        player.resumeAt = { item -> resumePosition(item, player.currentEpisode()) }
        viewModelScope.launch { bufferSize.collect { size -> player.bufferSize = size } }
        player.onProgress = { item -> saveWatchProgress(item, false) }
        player.onFinished = { item -> saveWatchProgress(item, true) }
    }

    private val progressRule: StateFlow<FilterRule> = combine(progressStore.state, lockPolicy) { map, policy -> FilterRule.of(map, policy) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, FilterRule(false, emptySet()))

    /** The ten movies last left part way, newest first, blocked ones left out (EpisodeFilter). */
    @Suppress("UNCHECKED_CAST")
    val continueMovies: StateFlow<List<PlaybackRequest>> = combine(progressStore.state, progressRule,
        EpisodeFilter(false, null) as suspend (Map<String, PlaybackRequest>, FilterRule) -> List<PlaybackRequest>)
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The same for episodes. */
    @Suppress("UNCHECKED_CAST")
    val continueSeries: StateFlow<List<PlaybackRequest>> = combine(progressStore.state, progressRule,
        EpisodeFilter(true, null) as suspend (Map<String, PlaybackRequest>, FilterRule) -> List<PlaybackRequest>)
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The saved position of [item], an episode of [episode] when given; 0 for none. */
    fun resumePosition(item: StreamItem, episode: SeriesRef?): Long {
        if (episode == null) return resumePosition(item)
        return progressStore.state.value[episodeKey(episode)]?.takeIf { it.isResumable() }?.pos ?: 0L
    }

    private fun episodeKey(episode: SeriesRef) = "e|" + episode.id + "|" + episode.season + "|" + episode.episode

    /** Saves where [item] stands; an episode under its series' key, with its series reference. */
    fun saveWatchProgress(item: StreamItem, completed: Boolean) {
        val episode = player.currentEpisode() ?: return saveProgress(item, completed)
        val profileId = selectedProfileId.value ?: return
        val position = player.position() ?: return
        val pos = if (completed && position.durationMs > 0) position.durationMs else position.positionMs
        val entry = PlaybackRequest(episodeKey(episode), ContentType.SERIES, item.name ?: "", item.url ?: "", item.posterUrl,
            episode.group ?: "", pos, position.durationMs, System.currentTimeMillis(), episode)
        pendingWork = viewModelScope.async { progressStore.record(profileId, entry) }
    }

    /** Removes [entry] from the watch progress of the selected playlist (ActionTask cases 5, 8 and 9). */
    fun clearProgress(entry: PlaybackRequest) {
        val profileId = selectedProfileId.value ?: return
        pendingWork = viewModelScope.async { progressStore.remove(profileId, entry.key) }
    }

    // Playlist form
    /**
     * The state of the playlist form's submit (G in the obfuscated files): null, ImportLoading
     * while a sign-in check runs, a LoginError or LoginRejected the form shows, or ImportDone once
     * saved.
     */
    @JvmField
    val loginState: MutableStateFlow<Any?> = MutableStateFlow(null)

    // Details: the movie or series a card of the browse grid opened (selectedDetails,
    // assigned before the reaction to the selected playlist, which closes them), its details, and
    // playing from them.
    /** Opens the details of [item], or closes them with null. */
    fun showDetails(item: StreamItem?) {
        selectedDetails.value = item
    }

    /**
     * The details of [item], with a series' episodes: a movie's from get_vod_info through the info
     * cache (VodLoadCoroutine), a series' from PlaylistRepository.loadEpisodes. Without an Xtream
     * playlist, or when the server can't be reached and no answer is cached, the details are the
     * item's own fields.
     */
    suspend fun loadDetails(item: StreamItem): Pair<VodInfo, List<Episode>?> {
        val playlists = container.playlistRepository
        // A card opens from the selected playlist's catalogue, so its account is there or coming.
        val account = selectedProfile.value ?: selectedProfile.filterNotNull().first()
        val credentials = account.source as? XtreamCredentials
        return try {
            if (item.type == ContentType.SERIES) {
                val (info, episodes) = playlists.loadEpisodes(item)
                info to episodes
            } else if (credentials != null) {
                val vodId = item.vodId ?: item.id.toString()
                // The cache reads its files, so the load runs off the main thread.
                withContext(Dispatchers.IO) { VodLoadCoroutine(playlists, account, vodId, item, credentials).invoke(this) } to null
            } else {
                VodUtils.parseVodInfo("{}", item) to null
            }
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            VodUtils.parseVodInfo("{}", item) to null
        }
    }

    /**
     * Plays the movie or episode [item] from the details once [requestPlayback] allows it: from its
     * saved position when [resume], else from the start.
     */
    fun playFromDetails(item: StreamItem, resume: Boolean) {
        requestPlayback(item) { player.play(item, if (resume) resumePosition(item) else 0L) }
    }
}
