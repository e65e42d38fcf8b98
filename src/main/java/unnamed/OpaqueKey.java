/*
 * Wraps one String so that two instances are equal, and hash alike, exactly when their key strings
 * are equal, and toString shows the key inside OpaqueKey(...).
 */
package unnamed;

public final class OpaqueKey {
    public final String key;

    public OpaqueKey(String key) {
        this.key = key;
    }

    @Override
    public final boolean equals(Object o) {
        return this == o || (o instanceof OpaqueKey && key.equals(((OpaqueKey) o).key));
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final String toString() {
        return Strings.concat("OpaqueKey(key=", key, ")");
    }
}
