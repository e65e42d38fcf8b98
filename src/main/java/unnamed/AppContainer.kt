package unnamed

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * The app-wide objects, made once per process by VodPlayApp.onCreate: the shared HTTP client (also
 * used by the image loader), the app's coroutine scope, the settings store (DataStore preferences),
 * the playlist loader with its Xtream client and TV guide, the catalogue repository, the player config,
 * the watch-progress store, the sync state and the device portal's address.
 */
class AppContainer(application: Application) {
    @JvmField val httpClient = OkHttpClient()

    /** Work that outlives a screen; one failure does not cancel the rest. */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmField val preferences = PreferenceDataStoreFactory.create(scope = scope) {
        application.preferencesDataStoreFile("settings")
    }

    @JvmField val xtreamRepository = XtreamRepository(httpClient, 0)

    /** The TV guide of the loaded playlist, saved under cacheDir/<account id>. */
    @JvmField val guideStore = GuideStore(httpClient, application.cacheDir, scope)

    /** Loads the selected playlist's catalogue; the accounts it updates are the settings'. */
    @JvmField val playlistRepository = PlaylistRepository(
        httpClient, xtreamRepository, guideStore, Database { id, change -> settingsRepository.update(id, change) },
        application.cacheDir, scope,
    )
    @JvmField val catalogRepository = CatalogRepository(playlistRepository, scope)
    @JvmField val progressStore = ProgressStore(File(application.filesDir, "progress"))
    @JvmField val settingsRepository: SettingsRepository = SettingsRepository(preferences, catalogRepository, progressStore)
    @JvmField val playerConfig = PlayerConfig(httpClient)
    @JvmField val syncStore = StateStore<SyncState>(SyncState.Idle)

    /** The device portal's address, from the setting `device_portal_url` (res/values/strings.xml). */
    @JvmField val devicePortalUrl: String = application.getString(com.jallator.app.R.string.device_portal_url)

    init {
        // The progress shown is the selected playlist's.
        scope.launch { settingsRepository.selectedProfileId.collect { id -> progressStore.load(id) } }
    }
}
