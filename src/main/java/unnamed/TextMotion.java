/*
 * Describes how text moves with an int variant and an animated flag, and defines two shared
 * instances. Equality covers both fields, so a new instance with the same values counts as one of
 * the named ones.
 */
package unnamed;

public final class TextMotion {
    public static final TextMotion staticMotion = new TextMotion(2, false);
    public static final TextMotion animatedMotion = new TextMotion(1, true);
    public final int variant;
    public final boolean animated;

    public TextMotion(int variant, boolean animated) {
        this.variant = variant;
        this.animated = animated;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextMotion)) {
            return false;
        }
        TextMotion textMotion = (TextMotion) other;
        return this.variant == textMotion.variant && this.animated == textMotion.animated;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.animated) + (Integer.hashCode(this.variant) * 31);
    }

    @Override
    public final String toString() {
        // `toString` matches by value, not identity, so new TextMotion(2, false) prints
        // "TextMotion.Static" and new TextMotion(1, false) prints "Invalid".
        return equals(staticMotion) ? "TextMotion.Static" : equals(animatedMotion) ? "TextMotion.Animated" : "Invalid";
    }
}
