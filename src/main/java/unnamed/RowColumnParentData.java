/*
 * A mutable weight and fill pair that compares by value. Float.compare treats NaN as equal to NaN
 * and 0.0 as different from -0.0. Because the fields can change, an instance that has changed may
 * no longer match its earlier hash.
 */
package unnamed;

public final class RowColumnParentData {
    public float weight;
    public boolean fill;

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RowColumnParentData)) {
            return false;
        }
        final RowColumnParentData rowColumnParentData = (RowColumnParentData)o;
        return Float.compare(this.weight, rowColumnParentData.weight) == 0 && this.fill == rowColumnParentData.fill;
    }

    @Override
    public final int hashCode() {
        return ki1.b(Float.hashCode(this.weight) * 31, 961, this.fill);
    }

    @Override
    public final String toString() {
        // The last two names are fixed text and always print null.
        return "RowColumnParentData(weight=" + this.weight + ", fill=" + this.fill + ", crossAxisAlignment=null, flowLayoutData=null)";
    }
}
