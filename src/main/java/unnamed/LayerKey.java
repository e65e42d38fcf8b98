/*
 * A value key made of five longs, an optional float array and a wj. It takes part in comparisons
 * and hashing only through equals and hashCode, and every field that equals checks is also mixed
 * into the hash.
 */
package unnamed;

import java.util.Arrays;

public final class LayerKey
{
    public final long centerOffset;
    public final long color;
    public final float[] colorFilterColors;
    public final long densityScale;
    public final long height;
    public final wj stroke;
    public final long width;
    
    public LayerKey(final long centerOffset, final long width, final long height, final long densityScale, final long color, final float[] colorFilterColors, final wj stroke) {
        this.centerOffset = centerOffset;
        this.width = width;
        this.height = height;
        this.densityScale = densityScale;
        this.color = color;
        this.colorFilterColors = colorFilterColors;
        this.stroke = stroke;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o == null) {
                return false;
            }
            if (LayerKey.class != o.getClass()) {
                return false;
            }
            final LayerKey layerKey = (LayerKey)o;
            // centerOffset, width and color compare as raw longs, while height and densityScale
            // are compared through fb1.a.
            if (this.centerOffset != layerKey.centerOffset || this.width != layerKey.width || this.color != layerKey.color || !fb1.a(this.height, layerKey.height) || !fb1.a(this.densityScale, layerKey.densityScale)) {
                return false;
            }
            // The arrays compare by content: two distinct arrays holding the same floats are
            // equal, and two null arrays are equal, but null never equals a non-null array.
            final float[] otherColors = layerKey.colorFilterColors;
            final float[] ownColors = this.colorFilterColors;
            if (ownColors == null) {
                if (otherColors != null) {
                    return false;
                }
            }
            else if (otherColors == null || !Arrays.equals(ownColors, otherColors)) {
                return false;
            }
            // stroke compares by reference, not by equals.
            if (this.stroke != layerKey.stroke) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        int hash = Long.hashCode(this.centerOffset) * 31;
        hash = yf2.c(this.width, hash, 31);
        hash = yf2.c(this.color, hash, 31);
        hash = yf2.c(this.height, hash, 31);
        hash = yf2.c(this.densityScale, hash, 31);
        // A null array adds 0, and Arrays.hashCode gives arrays with the same contents the same
        // hash.
        hash = (hash + ((this.colorFilterColors != null) ? Arrays.hashCode(this.colorFilterColors) : 0)) * 31;
        // stroke.hashCode() is called here, so stroke must be non-null before the key is hashed.
        return this.stroke.hashCode() + hash;
    }
}
