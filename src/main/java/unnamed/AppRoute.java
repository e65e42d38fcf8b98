package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * Where the app shell is: the settings section shown when no playlist content is (AppBarContent
 * hosts it under the section's name). It is the navigation route AppBarContent names Route (the
 * Route class of the tree is the HTTP client's). The section is snapshot state, so changing it
 * recomposes the shell; it starts at the playlists, the section a user with no playlist needs.
 */
public final class AppRoute {
    private final MutableState<SettingsSection> section =
            SnapshotStateKt.mutableStateOf(SettingsSection.PLAYLISTS, SnapshotStateKt.structuralEqualityPolicy());

    public SettingsSection getSection() {
        return section.getValue();
    }

    public void setSection(SettingsSection value) {
        section.setValue(value);
    }
}
