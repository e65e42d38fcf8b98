/*
 * Failure subtype holding a code and a payload; the second constructor argument goes to the
 * superclass instead.
 */
package unnamed;

public final class TypedFailure
extends FailureBase {
    public final Object payload;
    public final int code;

    public TypedFailure(int n, int n2, Object object) {
        super(n2);
        this.payload = object;
        this.code = n;
    }
}
