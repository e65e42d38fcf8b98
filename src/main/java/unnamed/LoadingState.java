package unnamed;

/**
 * The item is loading; after pause() the engine also stays here until the item is prepared again.
 */
public final class LoadingState extends PlaybackStatus {
    public static final LoadingState INSTANCE = new LoadingState();

    private LoadingState() {
    }

    @Override
    public String toString() {
        return "LoadingState";
    }
}
