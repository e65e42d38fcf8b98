/*
 * Immutable holder of four o43 values with value equality. equals tests the fields in order
 * through cc1.f and stops at the first mismatch. hashCode folds the four member hash codes with
 * factor 31, counting null as 0.
 */
package unnamed;

public final class QuadPosition {
    public final o43 first;
    public final o43 second;
    public final o43 third;
    public final o43 fourth;

    public QuadPosition(o43 first, o43 second, o43 third, o43 fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && other instanceof QuadPosition) {
            QuadPosition otherPosition = (QuadPosition) other;
            if (!cc1.f(this.first, otherPosition.first)) {
                return false;
            }
            if (!cc1.f(this.second, otherPosition.second)) {
                return false;
            }
            if (!cc1.f(this.third, otherPosition.third)) {
                return false;
            }
            if (!cc1.f(this.fourth, otherPosition.fourth)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        o43 first = this.first;
        // For example, member hashes 1, 2, 3, 4 give ((1 * 31 + 2) * 31 + 3) * 31 + 4 = 31810.
        int result = (first != null ? first.hashCode() : 0) * 31;
        o43 second = this.second;
        result = (result + (second != null ? second.hashCode() : 0)) * 31;
        o43 third = this.third;
        result = (result + (third != null ? third.hashCode() : 0)) * 31;
        o43 fourth = this.fourth;
        return result + (fourth != null ? fourth.hashCode() : 0);
    }
}
