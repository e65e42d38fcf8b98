/*
 * A modifier node that reports its enabled flag as the checked state, is never focusable, and
 * forwards every event to its listener.
 */
package unnamed;

public final class ToggleNode extends ModifierNode implements ToggleSemantics {
    public boolean enabled;
    public EventCallback listener;

    @Override
    public final void dispatch(Event event) {
        this.listener.invoke(event);
    }

    @Override
    public final boolean isFocusable() {
        return false;
    }

    @Override
    public final boolean isChecked() {
        return this.enabled;
    }
}
