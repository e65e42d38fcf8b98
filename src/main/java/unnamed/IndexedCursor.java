/*
 * Declares a sized, indexed sequence with per-index times, index bounds, level, capacity, key,
 * items, shifting and reset.
 */
package unnamed;

import java.util.List;

public interface IndexedCursor {
    int size();

    void shift(int from, int to, int count);

    long timeAt(int index);

    int firstIndex();

    int lastIndex();

    int getLevel();

    int getCapacity();

    int getIndex();

    Object getKey();

    void reset();

    List getItems();

    int getMaxIndex();
}
