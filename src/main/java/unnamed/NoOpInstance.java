/*
 * Shared instance of a CopyableBase subclass that adds no members.
 */
package unnamed;

public final class NoOpInstance extends CopyableBase {
    public static final NoOpInstance INSTANCE = new NoOpInstance();
}
