/*
 * Walks the sibling groups of a SlotTable from index up to end, jumping over each group's nested
 * groups by that group's size and returning a SlotHandle for each. It records the table's version
 * when created and checks it on every next, failing on any change. It also fails at creation while
 * the table is marked as being written.
 */
package unnamed;

import java.util.Iterator;

public final class SlotIterator implements Iterator, KMappedMarker {

    public final SlotTable owner;

    public final int end;

    public int index;

    public final int expectedModCount;

    public SlotIterator(SlotTable owner, int index, int end) {
        this.owner = owner;
        this.end = end;
        this.index = index;
        this.expectedModCount = owner.version;
        if (owner.writer) {
            SlotTableChecks.throwConcurrentModification();
        }
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.end;
    }

    @Override
    public final Object next() {
        SlotTable slotTable = this.owner;
        int modCount = slotTable.version;
        int n = this.expectedModCount;
        if (modCount != n) {
            SlotTableChecks.throwConcurrentModification();
        }
        int i = this.index;
        // each group takes five ints; the fourth holds the group's size
        this.index = slotTable.groups[i * 5 + 3] + i;
        return new SlotHandle(slotTable, i, n);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
