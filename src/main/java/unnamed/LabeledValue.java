/*
 * Pairs a label with a CopyableBase value. Its text is the label, a space, then the value's
 * toString.
 */
package unnamed;

public final class LabeledValue extends CopyableBase {
    public final String label;
    public final CopyableBase value;

    public LabeledValue(String str, final CopyableBase copyable) {
        super();
        this.label = str;
        this.value = copyable;
    }
    @Override
    public String toString() {
        return this.label + " " + this.value;
    }
}
