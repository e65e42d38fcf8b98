/*
 * A stateless value type: any two instances are equal, and the hash and text are fixed from the
 * constants 0.16, 0.1, 0.08 and 0.1.
 */
package unnamed;

public final class RippleAlphaValues {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RippleAlphaValues)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(0.1f) + Errors.combineHash(0.08f, Errors.combineHash(0.1f, Float.hashCode(0.16f) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "RippleAlpha(draggedAlpha=0.16, focusedAlpha=0.1, hoveredAlpha=0.08, pressedAlpha=0.1)";
    }
}
