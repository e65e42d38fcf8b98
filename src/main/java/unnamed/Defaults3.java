package unnamed;

/**
 * Interface fields are implicitly static and final, so this instance is built once when the
 * interface initializes.
 */
public interface Defaults3 {

    /**
     * Shared default configuration instance.
     */
    DefaultConfig DEFAULT = new DefaultConfig() {};
}
