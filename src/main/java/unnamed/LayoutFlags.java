/*
 * Immutable pairing of a LayoutModifier with two booleans, inclusive and exclusive, fixed at
 * construction.
 */
package unnamed;

public final class LayoutFlags {
    public  LayoutFlags(LayoutModifier mod, boolean inclusive, boolean exclusive) {
        this.modifier = mod;
        this.inclusive = inclusive;
        this.exclusive = exclusive;
    }

    public final LayoutModifier modifier;
    public final boolean inclusive;
    public final boolean exclusive;
}
