package unnamed;

import java.io.EOFException;
import java.util.List;

/// Interface for reading tracks from a source.
public interface TrackReader {

    /// Returns the discovered track groups.
    ///
    /// Default implementation returns empty list.
    ///
    default List getTrackGroups() {
        SeqIterator iterator = ImmutableSeq.EMPTY_ITERATOR;
        // Returns the shared empty sequence rather than null, so readers that never discover
        // groups can skip overriding this.
        return RegularSeq.EMPTY;
    }

    /// Attempts to read more tracks.
    ///
    boolean readMore(ExtractorInput input) throws EOFException;

    /// Seeks the reader to a position.
    void seek(long position, long time);

    /// Reads data from the current track.
    ///
    int readData(
        ExtractorInput input,
        ReadOptions options
    ) throws EOFException, ParseError, DecoderError, SourceError, TimeoutError, StreamError, FormatError, DrmError;

    /// Sets a listener for track reading events.
    void setListener(
        ReadListener listener
    );

    /// Releases resources held by the reader.
    void release();
}
