/*
 * Immutable pair of dy0 values whose equality is by reference identity. Mask bits passed to the
 * constructor can force either value to null.
 */
package unnamed;

public final class ListenerPair {
    public static final ListenerPair DEFAULT = new ListenerPair(null, null, 63);

    public final dy0 first;

    public final dy0 second;

    public ListenerPair(dy0 first, dy0 second, int mask) {
        // Bit 0x01 discards first and bit 0x10 discards second; other bits are ignored, so
        // DEFAULT's mask 63 makes both null.
        dy0 firstValue = (mask & 1) != 0 ? null : first;
        dy0 secondValue = (mask & 0x10) != 0 ? null : second;
        this.first = firstValue;
        this.second = secondValue;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof ListenerPair) {
            ListenerPair other2 = (ListenerPair) other;
            return this.first == other2.first && this.second == other2.second;
        } else {
            return false;
        }
    }

    public int hashCode() {
        dy0 first = this.first;
        // 923521 is 31 to the fourth power, so the hash is (h1 * 923521 + h2) * 31, with a null
        // member counting as 0.
        int result = (first != null ? first.hashCode() : 0) * 923521;
        dy0 second = this.second;
        return (result + (second != null ? second.hashCode() : 0)) * 31;
    }
}
