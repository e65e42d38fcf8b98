/*
 * Growable list of primitive longs. Only the first size slots of elements are in use; add grows
 * the array when it is full, and equals, hashCode and toString look only at those slots, so spare
 * capacity never affects them.
 */
package unnamed;

import java.util.Arrays;

public final class LongArrayList {

    public int size;
    public long[] elements;

    public LongArrayList() {
        this(16);
    }

    public LongArrayList(int cap) {
        // A capacity of 0 shares EmptyLongs.EMPTY instead of allocating; the first add replaces it
        // with a new array.
        elements = cap == 0 ? EmptyLongs.EMPTY : new long[cap];
    }

    public final void add(long l) {
        final int numeroElementos = this.size + 1;
        long[] array = this.elements;
        if (array.length < numeroElementos) {
            // Grows by half, but by at least one slot: a full array of 16 becomes 24, and an empty
            // one grows 0 to 1, 2, 3, then 4.
            array = Arrays.copyOf(array, Math.max(numeroElementos, (array.length * 3) / 2));
            this.elements = array;
        }
        array[this.size] = l;
        this.size++;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof LongArrayList) {
            LongArrayList other = (LongArrayList) o;
            int otherSize = other.size;
            int size = this.size;
            if (otherSize == size) {
                final long[] elems = this.elements;
                final long[] otherElems = other.elements;
                IntRange range = RangeUtils.rangeUntil(0, size);
                int i = range.first;
                int last = range.last;
                // An empty range (size 0) makes two empty lists equal; otherwise the loop returns
                // false at the first element that differs.
                if (i <= last) {
                    for (; elems[i] == otherElems[i]; i++) {
                        if (i == last) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long[] array = this.elements;
        int hashCode = 0;
        for (int i = 0, size = this.size; i < size; i++) {
            // Each element's hash is multiplied by 31 and added, so order does not matter: [1, 2]
            // and [2, 1] hash alike.
            hashCode += Long.hashCode(array[i]) * 31;
        }
        return hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        long[] array = this.elements;
        for (int i = 0, size = this.size; i < size; i++) {
            long element = array[i];
            // The separator goes before every element except the first, which gives [1, 2, 3].
            if (i != 0) {
                stringBuilder.append(", ");
            }
            if (i == -1) {
                stringBuilder.append("...");
                break;
            }
            stringBuilder.append(element);
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
