/*
 * Bundles a source with its tag, start position and period info, plus a track selection and
 * mutable renderer and loading positions that can change after construction.
 */
package unnamed;

public final class PeriodHolder2 {
    public final SourceHandle source;
    public final Object tag;
    public final long startPositionUs;
    public final ValueSource mediaPeriodInfo;
    public final StateCell prepared;
    public SelectionResult trackSelectorResult;
    public long rendererPositionUs;
    public long loadingPositionUs;
    public final StateCell hasEnabledTracks;

    public PeriodHolder2(Object initialState, SourceHandle source, SelectionResult selection, long rendererPositionUs, Object tag, long startPositionUs, ValueSource mediaPeriodInfo) {
        this.source = source;
        this.tag = tag;
        this.startPositionUs = startPositionUs;
        this.mediaPeriodInfo = mediaPeriodInfo;
        this.prepared = VodUtils.createWrapper(initialState);
        // The stored selection is whatever ComposeUtils2.cloneWithElements returns for the
        // argument.
        this.trackSelectorResult = ComposeUtils2.cloneWithElements(selection);
        this.rendererPositionUs = rendererPositionUs;
        // Starts at Long.MIN_VALUE, below any real position, until something assigns it.
        this.loadingPositionUs = Long.MIN_VALUE;
        // hasEnabledTracks starts as a wrapper around true, while prepared starts with the
        // caller's initial state.
        this.hasEnabledTracks = VodUtils.createWrapper(Boolean.TRUE);
    }
}
