/*
 * Holds one shared instance, EMPTY, of a class with no state.
 */
package unnamed;

public final class EmptyInstance {
    public static final EmptyInstance EMPTY = new EmptyInstance();
}
