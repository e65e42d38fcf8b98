/*
 * Immutable value pairing a unit with either text or a number. The double constructor always sets
 * kind 2 with no text; the text constructor keeps the given kind and leaves value at 0. equals and
 * hashCode use all four fields. Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0.
 */
package unnamed;

import java.util.Objects;

public final class Measurement {
    public final String unit;
    public final int kind;
    public final String text;
    public final double value;

    public Measurement(String unit, String name, int kind) {
        this.value = 0.0d;
        // For kind 1 the text may not start with "0x" or "0X". For any other kind the check always
        // passes.
        Preconditions.checkArgument((kind == 1 && !name.startsWith("0x") && !name.startsWith("0X")) ? false : true);
        this.unit = unit;
        this.kind = kind;
        this.text = name;
    }

    public Measurement(String str, double d) {
        this.unit = str;
        this.kind = 2;
        this.value = d;
        this.text = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Measurement)) {
            return false;
        }
        Measurement other = (Measurement) obj;
        return this.kind == other.kind && Double.compare(this.value, other.value) == 0 && this.unit.equals(other.unit) && Objects.equals(this.text, other.text);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.unit, Integer.valueOf(this.kind), Double.valueOf(this.value), this.text);
    }
}
