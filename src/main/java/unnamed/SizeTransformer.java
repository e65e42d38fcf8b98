/*
 * Configures the SizeScope it is given with a shape 40 density-scaled units on each side using the
 * captured width in dp, the initial size policy, and the captured content-state flag.
 */
package unnamed;

public final class SizeTransformer implements UnaryFunction {
    public final int $widthDp;
    public final boolean $isContentState;

    public SizeTransformer(int widthDp, boolean isContentState) {
        this.$widthDp = widthDp;
        this.$isContentState = isContentState;
    }

    @Override
    public final Object apply(Object obj) {
        SizePolicy sizePolicy = ComposeUtils2Library.INITIAL_POLICY;
        SizeScope statePolicies = (SizeScope) obj;
        float scale = statePolicies.density.scale() * 40.0F;
        float scale2 = statePolicies.density.scale() * 40.0F;
        // The shape is null when the density scale is not positive, since both sides would then be
        // zero or less.
        statePolicies.setShape(scale > 0.0F && scale2 > 0.0F ? new ShapeSpec(scale, scale2, this.$widthDp) : null);
        statePolicies.setPolicy(sizePolicy);
        statePolicies.setFlag(this.$isContentState);
        return UnitValue.INSTANCE;
    }
}
