package unnamed;

/** What the legacy-settings move (PlaylistSyncContinuation kind 4) reports: the id of the account it made and selected, if any. */
public final class StateHolder {
    public String selectedId;
}
