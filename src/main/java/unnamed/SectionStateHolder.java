package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * The actions of a settings section over the view model (s3 in the obfuscated files: AppUtils.Tabs
 * takes one for the parental section and one for the playlists). For the playlists: select, remove,
 * and the add or edit request the playlist form answers to (adding holds the kind asked for, M3U or
 * Xtream; editing the account to edit); for the parental section: set, change or remove the PIN,
 * lock a group.
 */
public final class SectionStateHolder {
    /** The kind of playlist the add buttons ask for. */
    public enum PlaylistKind { M3U, XTREAM }

    public final AccountViewModel viewModel;
    public final MutableState<PlaylistKind> adding =
            SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<PlaylistAccount> editing =
            SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    public SectionStateHolder(AccountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void selectPlaylist(PlaylistAccount account) {
        viewModel.selectProfile(account.id);
    }

    public void removePlaylist(PlaylistAccount account) {
        viewModel.removeProfile(account.id);
    }

    /**
     * A form opens without the last one's outcome: a save that selected its playlist took the form
     * off the screen before it saw ImportDone, which would otherwise close this one at once.
     */
    public void addPlaylist(PlaylistKind kind) {
        viewModel.loginState.setValue(null);
        editing.setValue(null);
        adding.setValue(kind);
    }

    public void editPlaylist(PlaylistAccount account) {
        viewModel.loginState.setValue(null);
        adding.setValue(null);
        editing.setValue(account);
    }

    /** Closes the add or edit form. */
    public void closeForm() {
        adding.setValue(null);
        editing.setValue(null);
    }

    /** Locks or unlocks a group of [type] (the parental list's change) once [pin] is the stored PIN; false when it is not. */
    public boolean setGroupLocked(ContentType type, String group, boolean locked, String pin) {
        if (!viewModel.verifyPin(pin)) {
            return false;
        }
        viewModel.setGroupLocked(type, group, locked);
        return true;
    }

    /** Stores a new PIN when both entries are four equal digits; the result says why not otherwise. */
    public PinEntryResult setPin(String pin, String confirmation) {
        return viewModel.setPin(pin, confirmation);
    }

    /**
     * Replaces the PIN once [currentPin] is the stored one: WRONG_PIN when it is not, otherwise
     * what setPin answers for the two new entries.
     */
    public PinEntryResult changePin(String currentPin, String pin, String confirmation) {
        if (!viewModel.verifyPin(currentPin)) {
            return PinEntryResult.WRONG_PIN;
        }
        return viewModel.setPin(pin, confirmation);
    }

    /**
     * Removes the PIN once [currentPin] is the stored one (OK), else WRONG_PIN. The locks stay
     * stored and apply again once a PIN is set.
     */
    public PinEntryResult removePin(String currentPin) {
        if (!viewModel.verifyPin(currentPin)) {
            return PinEntryResult.WRONG_PIN;
        }
        viewModel.removePin();
        return PinEntryResult.OK;
    }
}
