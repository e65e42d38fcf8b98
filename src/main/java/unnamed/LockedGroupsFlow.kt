package unnamed

import kotlinx.coroutines.flow.FlowCollector

class LockedGroupsFlow(
    private val upstream: FlowCollector<Any?>,
    private val groupName: String,
    private val mode: Int,
) : FlowCollector<Any?> {
    /**
     * Every mode expects a PreferenceSnapshot; other values fail the cast.
     */
    override suspend fun emit(value: Any?) {
        val prefs = value as PreferenceSnapshot
        when (mode) {
            0 -> {
                val key = PreferenceKeys.groupKey(groupName)
                // A missing set is emitted as empty, never null.
                val set = prefs.get(key) ?: emptySet()
                upstream.emit(set)
            }
            1 -> {
                // Key names embed the group name, so each group keeps separate entries; for group
                // "news" this reads "last_channel_news".
                val key = PreferenceKey<String>("last_channel_$groupName")
                val channel = prefs.get(key)
                upstream.emit(channel)
            }
            else -> {
                val locked = prefs.get(PreferenceKey<Set<String>>("locked_groups_$groupName")) ?: emptySet()
                val unlocked = prefs.get(PreferenceKey<Set<String>>("unlocked_groups_$groupName")) ?: emptySet()
                val items = prefs.get(PreferenceKey<Set<String>>("locked_items_$groupName")) ?: emptySet()
                // Each of the three sets defaults to empty independently when absent.
                val state = GroupState(locked, unlocked, items)
                upstream.emit(state)
            }
        }
    }
}
