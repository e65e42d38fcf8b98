/*
 * A seekable playback source. Callers can query position and duration, seek or skip, pause, set a
 * timestamp, bind track selections to sample streams and attach a sink at an offset.
 */
package unnamed;

public interface PlaybackSource extends Seekable {
    long getPosition();
    long seekTo(long position, SeekMode mode);
    void attachSink(PlaybackSink sink, long offset);
    long applyAssignments(TrackGroup[] assignments, boolean[] disabled,
                          SampleStream[] streams, boolean[] firstSample, long positionUs);
    TimeValue getDuration();
    void pause();
    long skipBy(long deltaUs);
    void setTimestamp(long timestampUs);
}
