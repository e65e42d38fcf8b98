package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The delete confirmation's Cancel (SettingsContent): closes the dialog its state holds open. */
public final class NavigatorCallback implements Function0<Unit> {
    private final MutableState<Boolean> navigator;

    public NavigatorCallback(MutableState<Boolean> navigator, int kind) {
        this.navigator = navigator;
    }

    @Override
    public Unit invoke() {
        navigator.setValue(false);
        return Unit.INSTANCE;
    }
}
