/*
 * An immutable holder that ties a jf3 value to an int index and a long timestamp. It defines no
 * equals, so instances compare by identity.
 */
package unnamed;

public final class IndexedSnapshot
{
    public final jf3 value;
    public final int index;
    public final long timestamp;
    
    public IndexedSnapshot(final jf3 value, final int index, final long timestamp) {
        this.value = value;
        this.index = index;
        this.timestamp = timestamp;
    }
}
