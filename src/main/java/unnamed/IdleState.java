package unnamed;

/**
 * No item to play.
 */
public final class IdleState extends PlayerState {
    public static final IdleState INSTANCE = new IdleState();

    private IdleState() {
    }

    @Override
    public String toString() {
        return "IdleState";
    }
}
