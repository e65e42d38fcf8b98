package unnamed;

/**
 * State a player engine publishes: IdleState, LoadingState, PlayingState, PausedState,
 * RetryingState or ErrorState.
 */
public abstract class PlayerState {
}
