/*
 * Abstract subclass of ComponentNode that adds no members of its own.
 */
package unnamed;

public abstract class BaseComponent extends ComponentNode {}
