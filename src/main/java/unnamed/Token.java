/*
 * Abstract base that holds mutable child and parent links and leaves describe to its subclasses.
 */
package unnamed;

public abstract class Token {
    public Container child;
    public Document parent;

    public abstract String describe();
}
