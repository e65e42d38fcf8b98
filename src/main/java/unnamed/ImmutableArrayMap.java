/*
 * Map whose entries sit in an Object array, with a separate size count and an immutable flag
 * enforced by checkMutable. ensureCapacity grows the array. equals and hashCode walk the first
 * size slots. entrySet returns a cached EntrySetView over this map.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ImmutableArrayMap extends AbstractMap {
    public volatile EntrySetView entrySetCache;
    /**
     * Once this is true, every method that calls checkMutable throws UnsupportedOperationException
     * before changing anything.
     */
    public boolean immutable = false;

    /**
     * Only the first size slots hold entries, and those slots must be non-null for equals and
     * hashCode. The array stays null until ensureCapacity runs.
     */
    public Object[] entries = null;
    public int size = 0;

    public final void checkNullKey() {
        int i = this.size - 1;

        if (i >= 0) {
            Casts.requireEntry(this.entries[i >>> 1]);
            throw null;
        }
    }

    public final void checkMutable() {
        if (this.immutable) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * A null or empty array gets max(16, i) slots, so i = 3 gives 16. A full array grows by half
     * its length, but to at least i and at most 2147483639: length 16 with i = 17 gives 24, and
     * with i = 30 gives 30. The subtraction tests keep working when length + length/2 wraps to a
     * negative number.
     */
    public final void ensureCapacity(int i) {
        Object[] objArr = this.entries;
        if (objArr == null || objArr.length == 0) {
            this.entries = new Object[Math.max(16, i)];
        } else if (i > objArr.length) {
            int length = objArr.length;
            int i2 = length + (length >> 1);
            if (i2 - i < 0) {
                i2 = i;
            }
            if (i2 - 2147483639 > 0) {
                i2 = 2147483639;
            }
            this.entries = Arrays.copyOf(objArr, i2);
        }
    }

    @Override
    public final void clear() {
        // The mutability check runs first, so an immutable map throws even when it is empty. A
        // clear drops the whole array, and ensureCapacity allocates a new one later.
        checkMutable();
        if (this.size != 0) {
            this.entries = null;
            this.size = 0;
        }
    }

    @Override
    public final boolean containsKey(Object obj) {
        if (obj == null) {
            checkNullKey();
        } else {
            Failures.raise();
        }
        return false;
    }

    @Override
    public final Set entrySet() {
        // The view is created on the first call and reused after that.
        if (entrySetCache == null) {
            entrySetCache = new EntrySetView(this, 1);
        }

        return entrySetCache;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A map of any other class is compared through AbstractMap.equals.
        if (!(obj instanceof ImmutableArrayMap)) {
            return super.equals(obj);
        }

        ImmutableArrayMap immutableArrayMap = (ImmutableArrayMap) obj;
        int i = this.size;
        int i2 = immutableArrayMap.size;
        // Entries are compared slot by slot, so the same entries in a different order make the
        // maps unequal.
        if (i != i2) {
            return false;
        }

        Object[] objArr = this.entries;
        Object[] objArr2 = immutableArrayMap.entries;
        for (int i3 = 0; i3 < i; i3++) {
            if (!objArr[i3].equals(objArr2[i3])) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final Object get(Object obj) {
        if (obj == null) {
            checkNullKey();
        } else {
            Failures.raise();
        }
        return null;
    }

    @Override
    public final int hashCode() {
        // The hash is the sum of the entry hash codes, so it does not depend on order, and an
        // empty map gives 0.
        int i = 0;
        for (int i2 = 0; i2 < this.size; i2++) {
            i += this.entries[i2].hashCode();
        }
        return i;
    }

    @Override
    public final boolean isEmpty() {
        return this.size == 0;
    }

    public final MapEntry firstEntry() {
        int i = this.size;
        if (i > 0) {
            Casts.requireEntry(this.entries[0]);
            return null;
        }
        throw new ArrayIndexOutOfBoundsException(0);
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        if (obj == null) {
            checkMutable();

            throw null;
        }

        throw new ClassCastException();
    }

    @Override
    public final void putAll(Map map) {
        checkMutable();
        if (map instanceof ImmutableArrayMap) {
            ImmutableArrayMap immutableArrayMap = (ImmutableArrayMap) map;
            ensureCapacity(this.size + immutableArrayMap.size);
            int i = this.size;
            if (i < this.size + immutableArrayMap.size) {
                throw ErrorFactory.castError(immutableArrayMap.entries[0]);
            }
            return;
        }

        ensureCapacity(map.size() + this.size);
        Iterator it = map.entrySet().iterator();
        if (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();

            if (entry.getKey() != null) {
                Failures.raise();
                return;
            }
            entry.getValue();

            checkMutable();
            throw null;
        }
    }

    @Override
    public final Object remove(Object obj) {
        checkMutable();
        if (obj == null) {
            checkNullKey();
        } else {
            Failures.raise();
        }
        return null;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
