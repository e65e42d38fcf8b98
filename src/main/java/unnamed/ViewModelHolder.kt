package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The browse screen's state holder, as far as its callers in the build read it: the current state
 * (the sort order set by the browse screen). The browse job brings the rest.
 */
class ViewModelHolder(initial: Any?) {
    @JvmField val state = MutableStateFlow(initial)
}
