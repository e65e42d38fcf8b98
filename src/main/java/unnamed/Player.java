package unnamed;

/**
 * A player engine as the app drives it (not media3's Player): ExoPlaybackController plays through
 * media3, VlcMediaPlayerEngine through libVLC. start() builds the engine's player and stop()
 * releases it; the other calls act on the current item and do what they can while no player exists.
 */
public interface Player {
    /** Plays the item; a start position of 0 or less, or a live item, starts at the default. */
    void load(StreamItem item, long startPositionMs);

    /** Stops loading but keeps the player. */
    void pause();

    /** Releases the player, keeping the item and, for non-live items, the position. */
    void stop();

    /** Plays the current item again from scratch. */
    void reload();

    /** Seeks within a seekable non-live item; the target is clamped to the item. */
    void seekTo(long positionMs);

    /** Seeks by a delta from the current position, with the same rules as seekTo. */
    void seekBy(long deltaMs);

    /** The position and duration, or null without a player. */
    PlaybackPosition position();

    /** Builds the player and plays an item loaded before. */
    void start();

    /** Pauses or resumes; a live item is stopped instead of paused. */
    void togglePause();

    /** Drops the current item. */
    void clear();
}
