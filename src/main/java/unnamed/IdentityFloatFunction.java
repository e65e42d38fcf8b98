/*
 * A FloatFunction returning its input unchanged, including NaN and infinities.
 */
package unnamed;

public final class IdentityFloatFunction implements FloatFunction {
    @Override
    public final float transform(float x) {
        return x;
    }
}
