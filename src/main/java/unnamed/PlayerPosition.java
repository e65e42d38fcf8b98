package unnamed;

/**
 * Where a player engine is in the current item, in milliseconds; the duration is 0 while unknown.
 */
public final class PlayerPosition {
    public final long positionMs;
    public final long durationMs;

    public PlayerPosition(long positionMs, long durationMs) {
        this.positionMs = positionMs;
        this.durationMs = durationMs;
    }
}
