/*
 * Iterator over exactly one value, null included; the first next returns it and sets consumed.
 */
package unnamed;

public final class SingleItemIterator extends BaseIterator {
    public final Object value;
    public boolean consumed;

    public SingleItemIterator(Object value) {
        this.value = value;
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (!this.consumed) {
            this.consumed = true;
            return this.value;
        }
        // Later calls go to ThrowHelper.throwNoSuchElement; the return null after it is reached
        // only if that call returns.
        ThrowHelper.throwNoSuchElement();
        return null;
    }
}
