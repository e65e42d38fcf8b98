/*
 * Reverses a t52 by calling it with the arguments swapped, so compare(a, b) returns
 * original.compare(b, a), and a() returns the wrapped comparator. Equality follows the wrapped
 * comparator, and the hash is its negation, so equal wrappers have the same hash.
 */
package unnamed;

import java.io.Serializable;

public final class ReversedComparator extends t52 implements Serializable
{
    public final t52 original;
    
    public ReversedComparator(final t52 original) {
        super(0);
        this.original = original;
    }
    
    @Override
    public final t52 a() {
        return this.original;
    }
    
    @Override
    public final int compare(final Object o, final Object o2) {
        return this.original.compare(o2, o);
    }
    
    @Override
    public final boolean equals(final Object o) {
        return o == this || (o instanceof ReversedComparator && this.original.equals(((ReversedComparator)o).original));
    }
    
    @Override
    public final int hashCode() {
        return -this.original.hashCode();
    }
    
    @Override
    public final String toString() {
        return this.original + ".reverse()";
    }
}
