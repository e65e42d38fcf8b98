package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Holds one value that changes over time: writers set [mutableState], readers collect [state]. */
class StateStore<T>(initial: T) {
    @JvmField val mutableState: MutableStateFlow<T> = MutableStateFlow(initial)
    @JvmField val state: StateFlow<T> = mutableState.asStateFlow()
}

/** State of the device-portal playlist sync. Nothing in the program starts a sync yet. */
sealed class SyncState {
    object Idle : SyncState()
}
