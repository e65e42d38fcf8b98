/*
 * Adapts an iterator over map entries so that it yields each entry's value instead of the entry
 * itself.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapValueIterator extends IteratorWrapper {

    public MapValueIterator(Iterator wrapped) {
        super(wrapped);
    }

    @Override
    public final Object extractValue(Object entry) {
        return ((Map.Entry)entry).getValue();
    }
}
