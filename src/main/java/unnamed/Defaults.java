package unnamed;

/**
 * Default animation spec, read once at class initialization.
 */
public abstract class Defaults {
    public static final AnimationSpecValue defaultSpec;

    static {
        // makes MotionDefaults initialize before the spec is read
        MotionValue motion = MotionDefaults.DEFAULT;
        defaultSpec = SpringSpecs.Default;
    }
}
