/*
 * A single shared playing status; the private constructor leaves INSTANCE as its only value.
 */
package unnamed;

/**
 * The item plays.
 */
public final class PlayingState extends PlaybackStatus {
    public static final PlayingState INSTANCE = new PlayingState();

    private PlayingState() {
    }

    @Override
    public String toString() {
        return "PlayingState";
    }
}
