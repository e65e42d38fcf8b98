package unnamed;

import java.util.Objects;

/**
 * The engine gave up on the item: what went wrong, and the HTTP status when the server answered
 * with one (else null).
 */
public final class ErrorState extends PlaybackStatus {
    public final ErrorKind kind;
    public final Integer httpCode;

    public ErrorState(ErrorKind kind, Integer httpCode) {
        this.kind = kind;
        this.httpCode = httpCode;
    }

    public ErrorState(ErrorKind kind) {
        this(kind, null);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ErrorState && ((ErrorState) o).kind == kind && Objects.equals(((ErrorState) o).httpCode, httpCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(kind, httpCode);
    }

    @Override
    public String toString() {
        return "ErrorState(" + kind + ", " + httpCode + ")";
    }
}
