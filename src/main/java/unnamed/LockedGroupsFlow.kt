package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads one playlist's stored set from each preferences value and hands it on: mode 0 its favourites
 * (`favorites_<id>`), mode 1 its last channel (`last_channel_<id>`), other modes its parental locks.
 */
class LockedGroupsFlow(
    private val upstream: FlowCollector<Any?>,
    private val groupName: String,
    private val mode: Int,
) : FlowCollector<Any?> {
    /**
     * Every mode expects a Preferences value; other values fail the cast.
     */
    override suspend fun emit(value: Any?) {
        val prefs = value as Preferences
        when (mode) {
            0 -> {
                val key = stringSetPreferencesKey(PrefKeys.favoriteKey(groupName).name)
                // A missing set is emitted as empty, never null.
                val set = prefs.get(key) ?: emptySet()
                upstream.emit(set)
            }
            1 -> {
                // Key names embed the group name, so each group keeps separate entries; for group
                // "news" this reads "last_channel_news".
                val key = stringPreferencesKey("last_channel_$groupName")
                val channel = prefs.get(key)
                upstream.emit(channel)
            }
            else -> {
                val locked = prefs.get(stringSetPreferencesKey("locked_groups_$groupName")) ?: emptySet()
                val unlocked = prefs.get(stringSetPreferencesKey("unlocked_groups_$groupName")) ?: emptySet()
                val items = prefs.get(stringSetPreferencesKey("locked_items_$groupName")) ?: emptySet()
                // Each of the three sets defaults to empty independently when absent.
                val state = ParentalLocks(locked, unlocked, items)
                upstream.emit(state)
            }
        }
    }
}
