/*
 * A scale strategy that ignores both arguments and always returns a scale of 1.0 on both axes,
 * packed into one long. Every instance equals every other and has the same hash.
 */
package unnamed;

public final class FixedScale implements ScaleStrategy {

    @Override
    public final long scale(long axis, long connector) {
        // both axes packed as float 1.0
        long packedScaleFactor = (long) Float.floatToRawIntBits(1.0F) << 32 | Float.floatToRawIntBits(1.0F) & 0xffffffffL;

        int marker;
        marker = ScaleFactors.UNSET;

        return packedScaleFactor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof FixedScale)) return false;

        // Both sides are the constant 1.0F, so the result is 0 and any two FixedScale objects
        // compare equal.
        int comparison = Float.compare(1.0F, 1.0F);


        if (comparison != 0) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int myInt = Float.hashCode(1.0F);


        return myInt;
    }

    @Override
    public final String toString() {

        return "FixedScale(value=1.0)";
    }


}
