/*
 * Value object for a playback moment. It holds a time, two groups of track, index and media (A and
 * B), an offset for A, and a start/end range in milliseconds. Equality and hash cover all ten
 * fields.
 */
package unnamed;

import java.util.Objects;

public final class PlaybackPosition
{
    public final int indexA;
    public final int indexB;
    public final long offsetA;
    public final long startMs;
    public final long endMs;
    public final long timeMs;
    public final MediaTimeline trackA;
    public final RequestInfo mediaA;
    public final MediaTimeline trackB;
    public final RequestInfo mediaB;

    /**
     * The parameter order differs from the field order: time first, then A's track, index, media
     * and offset, then B's track, index and media, then start and end.
     */
    public PlaybackPosition(final long timeMs, final MediaTimeline trackA, final int indexA, final RequestInfo mediaA, final long offsetA, final MediaTimeline trackB, final int indexB, final RequestInfo mediaB, final long startMs, final long endMs) {
        this.timeMs = timeMs;
        this.trackA = trackA;
        this.indexA = indexA;
        this.mediaA = mediaA;
        this.offsetA = offsetA;
        this.trackB = trackB;
        this.indexB = indexB;
        this.mediaB = mediaB;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            // Requires the exact same class, not just an instanceof match.
            if (PlaybackPosition.class == o.getClass()) {
                final PlaybackPosition playbackPosition = (PlaybackPosition)o;
                // The primitive fields are compared first. trackA is compared with equals on the
                // field itself, so it must not be null; the other reference fields go through the
                // null-safe Objects.equals.
                if (this.timeMs == playbackPosition.timeMs && this.indexA == playbackPosition.indexA && this.offsetA == playbackPosition.offsetA && this.indexB == playbackPosition.indexB && this.startMs == playbackPosition.startMs && this.endMs == playbackPosition.endMs && this.trackA.equals(playbackPosition.trackA) && Objects.equals(this.mediaA, playbackPosition.mediaA) && Objects.equals(this.trackB, playbackPosition.trackB) && Objects.equals(this.mediaB, playbackPosition.mediaB)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes the primitives and accepts nulls; it covers the same ten fields as
        // equals, so the two stay consistent.
        return Objects.hash(this.timeMs, this.trackA, this.indexA, this.mediaA, this.offsetA, this.trackB, this.indexB, this.mediaB, this.startMs, this.endMs);
    }
}
