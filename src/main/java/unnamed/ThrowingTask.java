/*
 * Runs the delegate's perform and then throws DecodeException, so run never returns normally;
 * whatever is thrown passes through rethrow unchanged, checked or not.
 */
package unnamed;

public final class ThrowingTask extends BaseTask {
    public final TaskDelegate delegate;

    public ThrowingTask(TaskDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        try {
            delegate.perform();
            throw new DecodeException();
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
