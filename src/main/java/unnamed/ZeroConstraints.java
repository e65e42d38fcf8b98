/*
 * Holds one shared SizeConstraints built from the value 0.
 */
package unnamed;

public abstract class ZeroConstraints {

    public static final SizeConstraints ZERO = new SizeConstraints(0);
}
