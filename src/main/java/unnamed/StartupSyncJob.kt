package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * The two startup jobs PlaylistSyncContinuation kind 1 launches in the view model's scope: job 1
 * moves the legacy settings into the account list (once) and makes the device identity, which
 * starts the trial (plan TRIAL while no plan is stored); job 2 waits for that identity and checks the device with the device portal,
 * which adds the device's playlists and sets the licence grant state.
 */
class StartupSync(
    private val service: AccountViewModel,
    private val settings: SettingsRepository,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val job: Int,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    private val body: suspend () -> Unit = { run() }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (body as (Continuation<Unit>) -> Any?).invoke(continuation)

    private suspend fun run() {
        if (job == 1) {
            settings.migrateLegacySettings()
            settings.saveDeviceIdentity(null)
            // The identity's first save sets the trial start; with no plan stored the app runs in
            // the trial it started.
            val session = settings.sessionInfo.first()
            if (session != null && session.mode == null) settings.saveSession(SessionInfo(session.createdAt, SessionMode.TRIAL, null))
        } else {
            val device = settings.deviceInfo.filterNotNull().first()
            resultFetcherStates(service, FetchRequest(DeviceCredentials(device.address, device.pin), settings.playlistSnapshot()))
        }
    }
}
