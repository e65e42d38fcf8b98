/*
 * Binds composable content to a key and later unbinds that key.
 */
package unnamed;

public interface ItemBinder {
    void bindItem(Object key, ComposableLambda content, Composer composer, int mask);
    
    void unbindItem(Object key);
}
