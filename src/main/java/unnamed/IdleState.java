/*
 * A singleton status with no fields. Check for it by identity with INSTANCE.
 */
package unnamed;

/**
 * No item to play.
 */
public final class IdleState extends PlaybackStatus {
    public static final IdleState INSTANCE = new IdleState();

    private IdleState() {
    }

    @Override
    public String toString() {
        return "IdleState";
    }
}
