/*
 * Turns each value from upstream into one derived value chosen by mode and emits it downstream,
 * one output per input. Mode 0 unwraps a store state, and modes 1 and 2 reduce a playlist or a
 * string. Modes 3 to 6, and any other mode, read fields from a preference snapshot.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class PreferenceFlowMapper(
    private val upstream: FlowCollector<Any?>,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // A null value matches no listed state, so it falls to the else branch and throws
                // NoWhenBranchMatchedException. A FinalState rethrows its stored error.
                when (val w = value as StoreState?) {
                    is FinalState -> throw w.error
                    is DataState -> upstream.emit(w.value)
                    is ReadFailedState, is UninitializedState, is LoadingState -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            1 -> {
                upstream.emit((value as Playlist?)?.title)
            }
            2 -> {
                // Emits true for any non-null string, including an empty one.
                upstream.emit((value as String?) != null)
            }
            3 -> {
                val prefs = value as PreferenceSnapshot
                val lang = prefs.get(PreferenceKeys.language)
                val country = prefs.get(PreferenceKeys.country)
                // Both parts must be stored; if either is missing, the emitted locale is null.
                val locale = if (lang != null && country != null) LocalePair(lang, country) else null
                upstream.emit(locale)
            }
            4 -> {
                val prefs = value as PreferenceSnapshot
                val lastUpdate = prefs.get(PreferenceKeys.updateTime)
                // Without a stored update time the whole status is null, even if the other fields
                // are set. An unknown state name leaves the status inside it null.
                val updateStatus = lastUpdate?.let {
                    val time = it
                    val statusName = prefs.get(PreferenceKeys.updateState)
                    val installedVer = prefs.get(PreferenceKeys.installedVersion)
                    val latestVer = prefs.get(PreferenceKeys.latestVersion)
                    val status = UpdateState.entries.firstOrNull { it.name == statusName }
                    UpdateStatus(time, status, installedVer, latestVer)
                }
                upstream.emit(updateStatus)
            }
            5 -> {
                val prefs = value as PreferenceSnapshot
                val jsonStr = prefs.get(PreferenceKeys.playlists)
                val playlists = PlaylistRepo.parseList(jsonStr)
                upstream.emit(playlists)
            }
            6 -> {
                val prefs = value as PreferenceSnapshot
                val jsonStr = prefs.get(PreferenceKeys.playlists)
                val playlists = PlaylistRepo.parseList(jsonStr)
                val activeTitle = prefs.get(PreferenceKeys.activePlaylist)
                // For example, stored titles A and B with active title C give A, the first entry.
                // An empty list emits null.
                val active = playlists.find { playlist -> playlist.title == activeTitle } ?: playlists.firstOrNull()
                upstream.emit(active?.title)
            }
            else -> {
                val prefs = value as PreferenceSnapshot
                upstream.emit(prefs.get(PreferenceKeys.storedValue))
            }
        }
    }
}
