/*
 * Iterates an ElementList by index, with the size fixed at construction, so elements added later
 * are not visited. A next call past the end goes to MultiFunction.throwNoSuchElement, and remove
 * always throws.
 */
package unnamed;

import java.util.Iterator;

public final class ElementIterator implements Iterator {

    public final ElementList source;

    public final int size;

    public int index;

    public ElementIterator(ElementList source) {
        this.source = source;
        this.index = 0;
        this.size = source.size();
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final Object next() {
        int idx = this.index;
        if (idx < this.size) {
            this.index = idx + 1;
            return this.source.elementAt(idx);
        } else {
            MultiFunction.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
