/*
 * One shared ViewState instance that adds no fields of its own.
 */
package unnamed;

public final class EmptyState extends ViewState {

    public static final EmptyState instance = new EmptyState();
}
