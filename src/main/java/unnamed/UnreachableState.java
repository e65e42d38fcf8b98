/*
 * Execution state that carries an exception, with equality and hash delegated to that error.
 * Because Throwable keeps identity equality, two states match only when they hold the same
 * exception object, unless the exception type overrides equals.
 */
package unnamed;

public final class UnreachableState implements ExecutionState {
    public final Exception error;

    public UnreachableState(Exception error) {
        this.error = error;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UnreachableState) {
                return this.error.equals(((UnreachableState) obj).error);
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.error.hashCode();
    }

    public final String toString() {
        return "Unreachable(error=" + this.error + ")";
    }
}
