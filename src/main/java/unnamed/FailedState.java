package unnamed;

/**
 * The app shell's state when the catalogue failed to load and none is shown
 * (AccountViewModel.uiState): the error, and whether it is shown; the view model's resetDialogs
 * hides it.
 */
public final class FailedState implements UiState {
    public final ErrorInfo error;
    public final boolean visible;

    public FailedState(ErrorInfo errorInfo, boolean visible) {
        this.error = errorInfo;
        this.visible = visible;
    }

    /**
     * Equality covers the error and visible; error must be non-null, since equals and hashCode
     * dereference it.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FailedState) {
            FailedState failedState = (FailedState) obj;
            return this.error.equals(failedState.error) && this.visible == failedState.visible;
        }
        return false;
    }

    /**
     * error hash times 31 plus visible's hash, matching the fields equals compares.
     */
    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.visible) + this.error.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "Failed(error=" + this.error + ", visible=" + this.visible + ")";
    }
}
