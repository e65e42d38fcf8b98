/*
 * Holds one shared uj0, built once when the class loads, from a j10 and a second argument of 1.
 */
package unnamed;

public abstract class ImageDefaults {
    public static final uj0 defaultSpec;

    static {
        final j10 factory = new j10(24);
        defaultSpec = new uj0(factory, 1);
    }
}
