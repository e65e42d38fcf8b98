package unnamed

/**
 * What a screen says about an error: a failed catalogue load (FailedState) or a failed playback
 * (the player's PlayerUiState.errorDetail, whose PlaybackErrorDetail changes the status overlay).
 */
interface ErrorInfo

/** An error known only by its message (PlaylistLoader.kt's catch-all for an exception). */
data class GenericErrorInfo(@JvmField val message: String?) : ErrorInfo
