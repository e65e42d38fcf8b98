/*
 * Exception with a cause and a handled flag, plus a volatile int resume flag. The static
 * initializer resolves that field's offset through Unsafe and rethrows any lookup failure
 * unchecked via sneakyThrow.
 */
package unnamed;

public final class ResumeException extends ExceptionBase {
    private volatile int _resumed$volatile;
    /// Field offset of the resume flag, for atomic access.
    public static final long RESUMED_OFFSET;

    static {
        try {
            RESUMED_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(ResumeException.class.getDeclaredField("_resumed$volatile"));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public ResumeException(Throwable cause, boolean handled) {
        super(cause, handled);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
