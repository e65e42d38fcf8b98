package unnamed;

/**
 * Stateless singleton implementation of {@link DownsamplingStrategy}.
 */
public final class NoOpDispatcher implements DownsamplingStrategy {

    /**
     * The implicit public constructor still allows other instances, so identity comparison against
     * INSTANCE can fail.
     */
    public static final NoOpDispatcher INSTANCE = new NoOpDispatcher();

}
