/*
 * Iterates an ImmutableArrayMap's entries array by index up to its size: next returns null for a
 * null slot and otherwise calls MultiFunction.throwClassCast.
 */
package unnamed;

import java.util.Iterator;

public final class ArrayElementIterator implements Iterator {
    public int position;
    public final ImmutableArrayMap source;

    public ArrayElementIterator(ImmutableArrayMap source) {
        this.source = source;
        // Starting at -1 makes the first next pre-increment to index 0; with size 0, hasNext is
        // false at once.
        this.position = -1;
    }

    @Override
    public final boolean hasNext() {
        int sentinel = ImmutableArrayMap.EMPTY_SENTINEL;
        return this.position + 1 < this.source.size;
    }

    @Override
    public final Object next() {
        int sentinel = ImmutableArrayMap.EMPTY_SENTINEL;
        if (this.hasNext()) {
            Object[] array = this.source.entries;
            int pos = ++this.position;
            if (array[pos] == null) {
                return null;
            }
            MultiFunction.throwClassCast();
        } else {
            MultiFunction.throwNoSuchElement();
        }
        return null;
    }
}
