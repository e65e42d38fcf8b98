/*
 * Corner extent of a fixed size: toPx converts size through the given density without looking at
 * shapeSize, and equals and hashCode depend only on that float.
 */
package unnamed;

public final class FixedCornerSize implements CornerExtent {
    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final float toPx(long shapeSize, ScreenDensity density) {
        return density.toPx(size);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FixedCornerSize) {
                FixedCornerSize that = (FixedCornerSize) other;
                // Equality goes through FloatUtil.floatEquals rather than ==, so its rules for
                // comparing floats apply.
                if (FloatUtil.floatEquals(size, that.size)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(size);
    }

    @Override
    public final String toString() {
        return "CornerSize(size = " + size + ".dp)";
    }
}
