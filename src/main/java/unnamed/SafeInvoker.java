/*
 * Shared three-argument callbacks selected by kind. Kind 0 closes the resource passed second and
 * returns Unit. Any other kind, including the NOOP instance, returns null without touching its
 * arguments.
 */
package unnamed;

public final class SafeInvoker implements SuspendFunction3 {
    public static final SafeInvoker CLOSE_SAFELY = new SafeInvoker(0);
    public static final SafeInvoker NOOP = new SafeInvoker(1);
    public final int kind;

    public SafeInvoker(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1, final Object p2) {
        switch (kind) {
            default: {
                return null;
            }
            case 0: {
                final Throwable t = (Throwable) p0;
                final CloseableResource resource = (CloseableResource) p1;
                try {
                    // A RuntimeException escaping closeQuietly is rethrown unchanged.
                    Closeables.closeQuietly(resource);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    // checked failures while closing are ignored
                }
                return Unit.INSTANCE;
            }
        }
    }
}
