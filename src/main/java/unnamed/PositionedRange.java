/*
 * A time range created from int start and end values, with a mutable duration in milliseconds.
 */
package unnamed;

public final class PositionedRange extends TimeRange {

    public long durationMs;

    public PositionedRange(int start, int end) {
        super(start, end);
    }
}
