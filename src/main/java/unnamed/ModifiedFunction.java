/*
 * Function that calls Surfaces.surface again with the modifier, alpha, shape and flags it
 * captured.
 */
package unnamed;

public final class ModifiedFunction implements BinaryFunction {
    public final ValueSource modifier;
    public final float alpha;
    public final ContentLambda shape;
    public final int flags;
    public final int changedFlags;

    public ModifiedFunction(ValueSource modifier, float alpha, ContentLambda shape, int flags, int changedFlags) {
        this.modifier = modifier;
        this.alpha = alpha;
        this.shape = shape;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        UiComposer composer = (UiComposer) p0;
        ((Integer) p1).getClass();
        // The Integer argument is only null-checked. flags gets bit 0 set before
        // updateChangedFlags, while changedFlags is passed unchanged.
        Surfaces.surface(this.modifier, this.alpha, this.shape, composer,
                ComposerUtils.updateChangedFlags(this.flags | 1), this.changedFlags);
        return UnitValue.INSTANCE;
    }
}
