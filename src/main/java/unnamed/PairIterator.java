/*
 * next reads the key at l and the value at l + 1 of array j, advances l by 2, and wraps both in an
 * iy1.
 */
package unnamed;

public final class PairIterator extends ph3 {
    public final x82 sourceIterable;

    public PairIterator(x82 source) {
        this.sourceIterable = source;
    }

    @Override
    public final Object next() {
        int index = this.l;
        this.l = index + 2;
        Object[] items = this.j;
        Object key = items[index];
        Object value = items[index + 1];
        x82 sourceIterable = this.sourceIterable;
        return new iy1(sourceIterable, key, value);
    }
}
