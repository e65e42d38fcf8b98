/*
 * Zero-argument callback: when b() runs it passes its fixed index to owner.i and returns qj3.a.
 */
package unnamed;

public final class IndexedCallback implements by0 {
    public final int index;
    public final Counter owner;

    public IndexedCallback(int index, Counter owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object b() {
        this.owner.i(this.index);
        return qj3.a;
    }
}
