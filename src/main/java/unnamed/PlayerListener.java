/*
 * Callback set whose methods default to no-ops, so implementers override only what they need.
 */
package unnamed;

public interface PlayerListener {
    NoOpPlayerListener DEFAULT_LISTENER = new NoOpPlayerListener();

    default void onEvent(ListenerEvent event) {}

    default void onStart() {}

    default void onStop() {}

    default void onError() {}
}
