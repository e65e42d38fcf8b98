package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The preferences [source] read for the playlist [name] through LockedGroupsFlow in [mode]: its
 * favourites (0), its last channel (1) or its parental locks (2).
 */
class PreferenceFlowWrapper(
    private val source: Flow<*>,
    private val name: String,
    private val mode: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Any mode other than 0 or 1 maps to mode 2, the combined group state.
        val flow = when (mode) {
            0 -> LockedGroupsFlow(collector, name, 0)
            1 -> LockedGroupsFlow(collector, name, 1)
            else -> LockedGroupsFlow(collector, name, 2)
        }
        source.collect(flow)
    }
}
