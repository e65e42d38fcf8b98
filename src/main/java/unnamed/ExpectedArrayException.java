package unnamed;

import java.io.IOException;

/**
 * Thrown when a list answer of the server is not a JSON array.
 */
public final class ExpectedArrayException extends IOException {
    public ExpectedArrayException() {
        super("Expected a JSON array");
    }
}
