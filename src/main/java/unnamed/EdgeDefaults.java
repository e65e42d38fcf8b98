/*
 * Shared defaults built once in the static initializer: a spring converter made from two
 * FloatSpecs, a tolerance of 0.01F on both packed components, and an offset with both components
 * NaN.
 */
package unnamed;

public abstract class EdgeDefaults {
    public static final long DEFAULT_TOLERANCE_PACKED;
    /**
     * NaN never compares equal, even to itself, so test this value with isNaN rather than ==.
     */
    public static final OffsetValue UNSET_OFFSET = new OffsetValue(Float.NaN, Float.NaN);
    public static final Tolerance DEFAULT_TOLERANCE;
    public static final ValueConverter DEFAULT_SPRING;

    static {
        FloatSpec spec1 = new FloatSpec(21);
        FloatSpec spec2 = new FloatSpec(22);
        DEFAULT_SPRING = new ValueConverter(3, spec1, spec2);
        // Two 0.01F values packed into the high and low 32 bits.
        DEFAULT_TOLERANCE_PACKED = (((long) Float.floatToRawIntBits(0.01F)) << 32) | (Float.floatToRawIntBits(0.01F) & 4294967295L);
        // The packed long holds the same 0.01F in both halves.
        DEFAULT_TOLERANCE = new Tolerance(new PackedPoint(DEFAULT_TOLERANCE_PACKED));
    }
}
