/*
 * Binding target holding the callbacks given at construction and a mutable player handle that
 * starts as null.
 */
package unnamed;

public final class PlayerBinder implements BindingTarget
{
    public final BinderCallbacks callbacks;
    public PlayerHandle player;

    public PlayerBinder(final BinderCallbacks callbacks) {
        this.callbacks = callbacks;
        PlayerHandle.COMPANION.getClass();
    }
}
