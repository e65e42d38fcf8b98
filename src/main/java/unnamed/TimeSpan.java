/*
 * An immutable pairing of a playback timeline with start and end values. The constructor stores
 * them without checking their order.
 */
package unnamed;

public final class TimeSpan {

    public final PlaybackTimeline   timeline;
    public final long               start;
    public final long               end;

    public TimeSpan(
        PlaybackTimeline timeline,
        long           start,
        long           end
    ) {        
        this.timeline = timeline;
        this.start    = start;
        this.end      = end;
    }
}
