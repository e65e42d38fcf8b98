/*
 * Holds two shared instances: an empty SharedInstances and a StandardInstance.
 */
package unnamed;

public final class SharedInstances {

    public static final SharedInstances  EMPTY    = new SharedInstances();
    public static final StandardInstance STANDARD = new StandardInstance();
}
