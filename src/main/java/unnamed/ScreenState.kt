package unnamed

/** A screen's state as PlaylistSyncContinuation kind 0 checks it: its callbacks run once it is [ReadyState]. */
interface ScreenState

/** The screen is ready. */
object ReadyState : ScreenState
