/*
 * A TextBody that reads from the given buffer, reports the timeUs value as its content length and
 * has no content type.
 */
package unnamed;

public final class StreamSegmentSource extends TextBody {
    public final long timeUs;
    public final Buffer2 source;

    public StreamSegmentSource(long timeUs, Buffer2 source) {
        this.timeUs = timeUs;
        this.source = source;
    }

    @Override public final aq getSource() { return source; }
    @Override public final long getContentLength() { return timeUs; }
    @Override public final cv1 getContentType() { return null; }
}
