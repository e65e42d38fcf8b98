/*
 * Wraps an action as a Kotlin () -> Unit that first sets a shared boolean state to false and then
 * runs the action.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The delete confirmation's Delete (SettingsContent): closes the dialog, then runs onClick. */
public final class ClickCallback implements Function0<Unit> {
    private final Function0<Unit> onClick;
    private final MutableState<Boolean> navigator;

    public ClickCallback(Function0<Unit> onClick, MutableState<Boolean> navigator, int kind) {
        this.onClick = onClick;
        this.navigator = navigator;
    }

    @Override
    public Unit invoke() {
        // Writing false before calling onClick leaves the state false even if onClick throws.
        navigator.setValue(false);
        onClick.invoke();
        return Unit.INSTANCE;
    }
}
