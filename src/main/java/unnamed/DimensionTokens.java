/*
 * Defines rounded corner shapes of fixed sizes, from 4 to 48, as constants built once when the
 * class loads. SIZE_28 to SIZE_48 pass integers cast to float, which gives the same values as
 * float literals. The static block constructs DpValue objects for these sizes and for 0.
 */
package unnamed;

public abstract class DimensionTokens {

    public static final CornerShape SIZE_4 = CornerShapes.rounded(4.0f);

    public static final CornerShape SIZE_8 = CornerShapes.rounded(8.0f);

    public static final CornerShape SIZE_12 = CornerShapes.rounded(12.0f);

    public static final CornerShape SIZE_16 = CornerShapes.rounded(16.0f);

    public static final CornerShape SIZE_20 = CornerShapes.rounded(20.0f);

    public static final CornerShape SIZE_28 = CornerShapes.rounded((float) 28);

    public static final CornerShape SIZE_32 = CornerShapes.rounded((float) 32);

    public static final CornerShape SIZE_48 = CornerShapes.rounded((float) 48);

    static {
        new DpValue(48.0F);
        new DpValue(28.0F);
        new DpValue(32.0F);
        new DpValue(4.0F);
        new DpValue(16.0F);
        new DpValue(20.0F);
        new DpValue(12.0F);
        new DpValue(0.0F);
        new DpValue(8.0F);
    }
}
