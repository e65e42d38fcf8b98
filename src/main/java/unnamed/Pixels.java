/*
 * Value wrapper for an integer pixel count, with equality and hash by px alone and a
 * "Pixels(px=N)" string form.
 */
package unnamed;

public final class Pixels implements cf0 {
    public final int px;

    public Pixels(int px) {
        this.px = px;
    }

    public static void checkPositive(int px) {
        // Values of 1 and above return quietly; 0 and negatives go to ErrorReporter.i with a
        // message.
        if (px > 0) {
            return;
        }
        ErrorReporter.i("px must be > 0.");
    }

    public boolean equals(Object other) {
        if (other instanceof Pixels) {
            boolean nonZeroEquals;
            if (this.px == ((Pixels)other).px) {
                nonZeroEquals = true;
            } else {
                nonZeroEquals = false;
            }

            return nonZeroEquals;
        } else {
            return false;
        }
    }

    public int hashCode() {
        return Integer.hashCode(this.px);
    }

    public String toString() {
        String str = "Pixels(px=" + this.px + ')';
        return str;
    }
}
