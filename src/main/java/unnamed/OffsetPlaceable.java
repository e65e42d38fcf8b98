/*
 * A placeable built from a width, a height and a mode. It packs the width and height into one long
 * as its measured size when it is constructed.
 */
package unnamed;

public final class OffsetPlaceable extends MeasuredNode {

    public final int mode;

    public OffsetPlaceable(int width, int height, int mode) {        
        super();
        
        this.mode = mode;
        // Size is packed with the width in the high 32 bits and the height in the low 32 bits.
        switch (mode) {
            case 1: {
                // All three modes pack the size the same way. For example, width 3 and height 5
                // give 0x0000000300000005. Masking the height keeps a negative height from filling
                // the high bits.
                this.setMeasuredSize(height & 0xffffffffL | (long) width << 32);
                break;
            }
            case 2: {
                this.setMeasuredSize(height & 0xffffffffL | (long) width << 32);
                break;
            }
            default:
                this.setMeasuredSize(height & 0xffffffffL | (long) width << 32);
                break;
        }
    }

    private final void placeFromStart(long pt, float f2, LayerBlock layerBlock) {
    }

    private final void placeWithSize(long pt, float f2, LayerBlock layerBlock) {
    }

    private final void placeWithLayer(long pt, float f2, LayerBlock layerBlock) {
    }

    @Override
    public final void placeAt(long position, float zIndex, LayerBlock layerBlock) {
        
        int mode = this.mode;
    }
}
