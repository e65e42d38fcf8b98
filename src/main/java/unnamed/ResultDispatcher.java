package unnamed;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of many small tasks picked by kind, with payload cast to the type that case expects; a
 * kind paired with the wrong payload type fails with ClassCastException. Kinds 0 and 1 give the
 * playlist form's first M3U address and name (ObjectsUtil.renderSettingsScreen remembers them); the
 * library kinds are in ResultDispatcherLibrary, out of the build.
 */
public final class ResultDispatcher implements Function0<Object> {
    public final int kind;

    public final Object payload;

    public ResultDispatcher(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        try {
            switch (kind) {
                case 0: {
                    // Only M3U sources carry a url; any other source, or a null url, yields the
                    // state of "".
                    PlaylistSource it = (PlaylistSource) payload;
                    M3uSource m3u;
                    if (it instanceof M3uSource) {
                        m3u = (M3uSource) it;
                    } else {
                        m3u = null;
                    }
                    String url = m3u != null ? m3u.url : null;
                    return SnapshotStateKt.mutableStateOf(url != null ? url : "", SnapshotStateKt.structuralEqualityPolicy());
                }
                case 1: {
                    PlaylistAccount it = (PlaylistAccount) payload;
                    // A null account or null name also yields the state of "".
                    String str = it != null ? it.name : null;
                    return SnapshotStateKt.mutableStateOf(str != null ? str : "", SnapshotStateKt.structuralEqualityPolicy());
                }
                default:
                    throw new IllegalStateException("ResultDispatcher kind " + kind + " is in ResultDispatcherLibrary");
            }
        } catch (Throwable thrown) {
            // Checked exceptions, such as decode failures, propagate unchanged through the
            // unchecked rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them on run().
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
