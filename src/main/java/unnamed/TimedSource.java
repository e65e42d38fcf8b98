/*
 * A Positioned item that also exposes a timestamp, an index and scaling by a long.
 */
package unnamed;

public interface TimedSource extends Positioned {
    long getTimestamp();
    long scaleBy(long div);
    int getIndex();
}
