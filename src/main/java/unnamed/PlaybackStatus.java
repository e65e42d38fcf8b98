package unnamed;

/**
 * State a player engine publishes: IdleState, LoadingState, PlayingState, PausedState,
 * RetryingState or ErrorState. The player screen (CoroutineLauncher) takes it as its status.
 */
public abstract class PlaybackStatus {
}
