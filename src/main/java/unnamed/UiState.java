package unnamed;

/**
 * What the app shell shows (AccountViewModel.uiState): SuccessState once a playlist's content is
 * loaded; FailedState for a failed load. Any other state, and null while nothing is loaded, leaves
 * the shell on its route.
 */
public interface UiState {
}
