package unnamed;

/**
 * A movie or an episode played to its end (the VLC engine's end-reached event; a live stream that
 * ends is connected again instead). The player screen shows its ended label or the next item.
 */
public final class EndedState extends PlaybackStatus {
    public static final EndedState INSTANCE = new EndedState();

    private EndedState() {
    }

    @Override
    public String toString() {
        return "EndedState";
    }
}
