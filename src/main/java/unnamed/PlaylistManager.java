package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import java.util.List;
import java.util.UUID;

/**
 * The account-list helpers of the preference edits in PlaylistSyncContinuation: a new account id,
 * the removal of a deleted account's own keys, and the repair of the selection.
 */
public final class PlaylistManager {
    private PlaylistManager() {
    }

    /** A new random account id. */
    public static String newId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Removes the keys kept under the account [id]: its favourites, its locked and unlocked groups
     * and locked items, its last channel and its profile avatar and PIN. [remaining], the list left
     * after the removal, is not read.
     */
    public static void removeAccountData(MutablePreferences prefs, String id, List<PlaylistAccount> remaining) {
        prefs.remove(PrefKeys.favoriteKey(id));
        for (String prefix : new String[] {"locked_groups_", "unlocked_groups_", "locked_items_", "last_channel_",
                "profile_avatar_", "profile_pin_"}) {
            prefs.remove(new Preferences.Key(prefix + id));
        }
    }

    /**
     * Keeps `active_playlist` on an account of the list: a selection that names no account moves to
     * the first one, and is removed when the list is empty.
     */
    public static void fixSelection(MutablePreferences prefs) {
        List<PlaylistAccount> accounts = PlaylistAccount.parseList((String) prefs.get(PrefKeys.playlistsV1));
        Object selected = prefs.get(PrefKeys.activePlaylist);
        for (PlaylistAccount account : accounts) {
            if (account.id.equals(selected)) {
                return;
            }
        }
        if (accounts.isEmpty()) {
            prefs.remove(PrefKeys.activePlaylist);
        } else {
            prefs.set(PrefKeys.activePlaylist, accounts.get(0).id);
        }
    }
}
