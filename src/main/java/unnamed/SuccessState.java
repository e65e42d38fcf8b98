package unnamed;

import java.util.Objects;

/**
 * The app shell's state once a playlist's catalogue is loaded (AccountViewModel.uiState): the
 * catalogue and the time it was loaded, in ms, null when the account has no load time yet.
 * AppBarContent shows it as the playlist's browse content (SyncEffects.playlistContent).
 * <p>
 * The first commit types the data as PlaylistData, the loaded catalogue of PlaylistLoader.kt
 * (another version), which publishes it with its load time as this pair does. In this build the
 * loaded catalogue is FormatResolver: PlaylistRepository loads and shows it and saves its load time
 * on the account (PlaylistAccount.updatedAt).
 */
public final class SuccessState implements UiState {
    public final FormatResolver data;
    public final Long timestamp;

    public SuccessState(FormatResolver data, Long timestamp) {
        this.data = data;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SuccessState) {
            SuccessState other = (SuccessState) obj;
            return this.data.equals(other.data) && Objects.equals(this.timestamp, other.timestamp);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode() * 31 + Objects.hashCode(this.timestamp);
    }

    @Override
    public final String toString() {
        return "Success(data=" + this.data + ", timestamp=" + this.timestamp + ")";
    }
}
