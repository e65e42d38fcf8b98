package unnamed;

/**
 * State a player engine publishes: IdleState, LoadingState, PlayingState, PausedState,
 * RetryingState, ErrorState or EndedState. The player screen (CoroutineLauncher) takes it as its
 * status.
 */
public abstract class PlaybackStatus {
}
