/*
 * Holds an ho array taken from varargs as passed, without copying.
 */
package unnamed;

public final class TransitionSet {
    public final ho[] handlers;

    public TransitionSet(ho... handlers) {
        this.handlers = handlers;
    }
}
