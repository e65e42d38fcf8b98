package unnamed;

/**
 * Three-valued enum: Yes, No and NotInitialized, in that ordinal order.
 */
public enum TriState {
    Yes,
    No,
    NotInitialized;

    private TriState() {
    }
}
