/*
 * AbstractList base whose size and remove(int) are final and forward to the abstract computeSize
 * and removeAt. The second constructor ignores its capacity argument.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

public abstract class IndexedList extends AbstractList implements List, MutableListMarker {

    public IndexedList() {}

    public IndexedList(int capacity) {}

    public abstract int computeSize();

    public abstract Object removeAt(int index);

    @Override
    public final int size() {
        return computeSize();
    }

    @Override
    public final Object remove(int index) {
        return removeAt(index);
    }
}
