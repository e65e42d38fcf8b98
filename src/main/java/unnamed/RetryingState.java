package unnamed;

/**
 * A load failed and the engine tries again; attempt counts from 1.
 */
public final class RetryingState extends PlaybackStatus {
    public final int attempt;

    public RetryingState(int attempt) {
        this.attempt = attempt;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RetryingState && ((RetryingState) o).attempt == attempt;
    }

    @Override
    public int hashCode() {
        return attempt;
    }

    @Override
    public String toString() {
        return "RetryingState(" + attempt + ")";
    }
}
