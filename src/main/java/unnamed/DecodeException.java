/*
 * Checked exception carrying an optional message and no cause.
 */
package unnamed;

public final class DecodeException extends Exception {
    public DecodeException() {
    }

    public DecodeException(String message) {
        super(message);
    }
}
