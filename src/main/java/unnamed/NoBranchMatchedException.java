/*
 * Unchecked exception with the four usual constructors, thrown when a value matches none of a
 * switch's expected cases.
 */
package unnamed;

public final class NoBranchMatchedException extends RuntimeException {
    public NoBranchMatchedException() {
    }

    public NoBranchMatchedException(String str) {
        super(str);
    }

    public NoBranchMatchedException(String str, Throwable th) {
        super(str, th);
    }

    public NoBranchMatchedException(Throwable th) {
        super(th);
    }
}
