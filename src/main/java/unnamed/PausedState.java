/*
 * A single shared PlaybackStatus value, reached through INSTANCE, that prints as its class name.
 */
package unnamed;

/**
 * The user paused the item.
 */
public final class PausedState extends PlaybackStatus {
    public static final PausedState INSTANCE = new PausedState();

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private PausedState() {
    }

    @Override
    public String toString() {
        return "PausedState";
    }
}
