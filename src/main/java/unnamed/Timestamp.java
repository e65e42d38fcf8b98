/*
 * Immutable pair of a seconds count and a nanosecond part, stored unchecked.
 */
package unnamed;

public final class Timestamp {
    public final int nanos;
    public final long seconds;

    public Timestamp(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }
}
