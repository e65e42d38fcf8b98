/*
 * A WritableSnapshot that stands for the global snapshot. checkpoint advances it through
 * SnapshotGlobals, dispose applies pending work under SnapshotGlobals.lock, and child snapshots
 * are built by tasks handed to SnapshotGlobals.runLocked. apply, advance and abort are not
 * supported; they end in an IllegalStateException or a Failures call.
 */
package unnamed;

public final class GlobalSnapshot extends WritableSnapshot {

    public GlobalSnapshot(long j, SnapshotIds snapshotIds, Function1 function1, Function1 function12) {
        super(j, snapshotIds, function1, function12);
    }

    @Override
    public final void checkpoint() {
        SnapshotGlobals.advanceGlobal();
    }

    @Override
    public final void dispose() {
        // applyPending runs while holding SnapshotGlobals.lock, so it is serialized with other
        // code that synchronizes on that lock.
        synchronized (SnapshotGlobals.lock) {
            applyPending();
        }
    }

    @Override
    public final WritableSnapshot takeNestedSnapshot(Function1 function1, Function1 function12) {
        SnapshotRequest t7 = new SnapshotRequest(8, function1, function12);
        // The task's result is cast to WritableSnapshot; any other type fails here with
        // ClassCastException.
        return (WritableSnapshot) (SnapshotBase) SnapshotGlobals.runLocked(new SnapshotTask(t7, 7));
    }

    @Override
    public final SnapshotBase takeSnapshot(Function1 function1) {
        SnapshotObserver t = new SnapshotObserver(function1, 1);
        return (ReadOnlySnapshot) (SnapshotBase) SnapshotGlobals.runLocked(new SnapshotTask(t, 7));
    }

    @Override
    public final ApplyResult apply() {
        throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
    }

    @Override
    public final void advance() {
        Failures.throwIllegalState();
        throw null;
    }

    @Override
    public final void abort() {
        Failures.throwIllegalState();
        throw null;
    }
}
