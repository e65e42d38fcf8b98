/*
 * CancellationException that never captures a stack: fillInStackTrace installs the shared empty
 * trace and returns this, keeping creation cheap.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class LightweightCancellationException extends CancellationException {

    public LightweightCancellationException(String message) {
        super(message);
    }

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(KeyMapRegistry.EMPTY_STACK_TRACE);
        return this;
    }
}
