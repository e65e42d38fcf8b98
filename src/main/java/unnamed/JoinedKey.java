/*
 * Works as a value key that pairs an Integer with any object, with equality and hashing over both
 * parts, so it can serve as a hash map or set key.
 */
package unnamed;

public final class JoinedKey {
    public final Integer left;
    public final Object right;

    public JoinedKey(Integer left, Object right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JoinedKey)) {
            return false;
        }
        JoinedKey that = (JoinedKey) other;
        // The right part may be null, and it is compared through the helper rather than by calling
        // `equals` on it.
        return this.left.equals(that.left) && EqualityHelper.areEqual(this.right, that.right);
    }

    @Override
    public final int hashCode() {
        int result = this.left.hashCode() * 31;
        Object obj = this.right;
        // An enum is hashed by its ordinal and null by 0, and the total is left hash × 31 plus
        // that value.
        int hashCode = obj instanceof Enum ? ((Enum) obj).ordinal() : obj != null ? obj.hashCode() : 0;
        return hashCode + result;
    }

    @Override
    public final String toString() {
        return "JoinedKey(left=" + this.left + ", right=" + this.right + ")";
    }
}
