package unnamed;

/// Holds the default [SizeSpec].
public abstract class DefaultConfig {

    /**
     * Built once at class load; every caller shares this instance.
     */
    public static final SizeSpec DEFAULT_SPEC =
            new SizeSpec(15, DefaultSizePolicy.INSTANCE);
}
