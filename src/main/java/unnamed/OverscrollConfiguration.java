/*
 * Value type that pairs a glow color with a draw padding, both set once in the constructor from
 * constant arguments. Equality, hashing and the text form cover exactly these two fields.
 */
package unnamed;

public final class OverscrollConfiguration {
    public final long glowColor;
    public final Padding drawPadding;

    public OverscrollConfiguration() {
        long glowColor = FlowUtil.toColor(4284900966L);
        Padding createPadding = ModifierUtils.createPadding(3, 0.0f);
        this.glowColor = glowColor;
        this.drawPadding = createPadding;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is needed, so subclasses are not equal, and null gives a null class
        // and then false.
        Class<?> cls = obj != null ? obj.getClass() : null;
        if (!OverscrollConfiguration.class.equals(cls)) {
            return false;
        }
        return ColorMath.areEqual(this.glowColor, ((OverscrollConfiguration) obj).glowColor) && this.drawPadding.equals(((OverscrollConfiguration) obj).drawPadding);
    }

    @Override
    public final int hashCode() {
        // The color's hash times 31 plus the padding's hash.
        return this.drawPadding.hashCode() + (Long.hashCode(this.glowColor) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OverscrollConfiguration(");
        sb.append("glowColor=");
        sb.append((Object) StopEntry.colorToString(this.glowColor));
        sb.append(", drawPadding=");
        sb.append(this.drawPadding);
        sb.append(')');
        return sb.toString();
    }
}
