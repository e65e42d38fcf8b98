/*
 * Immutable map entry whose behaviour depends on mode. Mode 0 follows the Map.Entry contract for
 * equals, hashCode and toString, while any other mode falls back to Object's identity-based
 * versions. Keys and values read the same in every mode, and setValue always throws.
 */
package unnamed;

import java.util.Map;

public class ReadOnlyEntry implements Map.Entry, ReadOnlyMarker {
    public final Object entryValue;
    public final Object key;
    public final int mode;

    @Override
    public boolean equals(Object obj) {
        switch (this.mode) {
            case 0: {
                Map.Entry entry;
                if (obj instanceof Map.Entry) {
                    entry = (Map.Entry) obj;
                } else {
                    entry = null;
                }
                // Nulls compare equal to nulls, so an entry with a null key and a null value
                // equals any entry holding two nulls.
                return entry != null && ObjectsUtil.areEqualNullable(entry.getKey(), this.key) && ObjectsUtil.areEqualNullable(entry.getValue(), getValue());
            }
            default:
                // In other modes an entry equals only itself.
                return super.equals(obj);
        }
    }

    @Override
    public final Object getKey() {
        switch (this.mode) {
            case 0:
                return this.key;
            default:
                return this.key;
        }
    }

    @Override
    public Object getValue() {
        switch (this.mode) {
            case 0:
                return this.entryValue;
            default:
                return this.entryValue;
        }
    }

    @Override
    public int hashCode() {
        switch (this.mode) {
            case 0:
                Object obj = this.key;
                int hashCode = obj != null ? obj.hashCode() : 0;
                Object value = getValue();
                // Worked example: key "a" with a null value hashes to "a".hashCode() ^ 0, matching
                // the Map.Entry rule for the same pair.
                return hashCode ^ (value != null ? value.hashCode() : 0);
            default:
                return super.hashCode();
        }
    }

    @Override
    public Object setValue(Object obj) {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 0:
                // Prints key=value, e.g. "a=null" for a null value.
                return this.key + "=" + getValue();
            default:
                return super.toString();
        }
    }

    public ReadOnlyEntry(int i, Object obj, Object obj2) {
        this.mode = i;
        this.key = obj;
        this.entryValue = obj2;
    }
}
