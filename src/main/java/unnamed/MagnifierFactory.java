/*
 * Builds a magnifier modifier in mode 0, and in any other mode stores a size converted from dp to
 * packed pixels. A mode-0 instance creates a second instance with the same density and state as
 * the size callback, so the two modes share `positionState`.
 */
package unnamed;

import android.os.Build;

public final class MagnifierFactory implements BodyParser {
    public final int mode;
    public final DensityScale density;
    public final MutableValue positionState;

    public MagnifierFactory(DensityScale density, MutableValue positionState, int mode) {
        this.mode = mode;
        this.density = density;
        this.positionState = positionState;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0: {
                Producer magnifierCreator = (Producer) obj;
                SourceWrapper sourceCalculator = new SourceWrapper(magnifierCreator, 1);
                // This mode-1 copy reports each new size into the same `positionState`.
                MagnifierFactory onSizeChanged = new MagnifierFactory(this.density, this.positionState, 1);
                // Throws on platforms where the magnifier is unsupported, before any provider is
                // chosen.
                if (!MagnifierSupport.isSupported()) {
                    throw new UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.");
                }
                // API level 28 uses the legacy provider, and every later level uses the default
                // one.
                MagnifierProvider provider = Build.VERSION.SDK_INT == 28 ? LegacyMagnifierProvider.INSTANCE : DefaultMagnifierProvider.INSTANCE;
                return MagnifierSupport.isSupported() ? new MagnifierModifier(sourceCalculator, onSizeChanged, provider) : BaseModifier.EMPTY;
            }
            default: {
                DpDimensions size = (DpDimensions) obj;
                int width = this.density.toPx(DpDimensions.widthOf(size.packed));
                // Width goes in the high 32 bits, height in the low 32 bits
                long packed = this.density.toPx(DpDimensions.heightOf(size.packed)) & 0xffffffffL | (long) width << 32;
                this.positionState.setValue(new PixelSize(packed));
                return UnitValue.INSTANCE;
            }
        }
    }
}
