/*
 * Holds one run of text between the indices start and end, marked as right-to-left or not.
 * Instances are immutable, and two runs are equal only when start, end and direction all match, so
 * they can serve as map keys or be compared in lists.
 */
package unnamed;

public final class BidiRun {
    public final int start;
    public final int end;
    public final boolean isRtl;

    public BidiRun(int start, int end, boolean isRtl) {
        this.start = start;
        this.end = end;
        this.isRtl = isRtl;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BidiRun)) {
            return false;
        }
        BidiRun bidiRun = (BidiRun) obj;
        if (this.start != bidiRun.start) {
            return false;
        }
        if (this.end != bidiRun.end) {
            return false;
        }
        return this.isRtl == bidiRun.isRtl;
    }

    public final int hashCode() {
        // Only the three fields that equals compares feed into the hash, so equal runs hash alike.
        return Boolean.hashCode(this.isRtl) + Errors.b(this.end, Integer.hashCode(this.start) * 31, 31);
    }

    public final String toString() {
        int startIndex = this.start;
        int endIndex = this.end;
        boolean rtl = this.isRtl;
        StringBuilder builder = StringTemplates.m("BidiRun(start=", startIndex, ", end=", endIndex, ", isRtl=");
        // The direction flag and the closing parenthesis go onto the builder that the template
        // call returns.
        builder.append(rtl);
        builder.append(")");
        return builder.toString();
    }
}
