/*
 * Packs one of several no-argument actions into a Function0, picked by kind, with first and second
 * as the captured operands. invoke casts the operands to the types that kind expects, runs the
 * action and returns Unit. Kind 0 hands a settings section to a callback. Kinds 5 to 9 act on an
 * AccountViewModel: they clear an item's progress, stop playback and then reset and retry, or
 * reset the request state before a callback. Every other kind moves an enum selection to its next
 * entry.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One ValueSource whose behaviour depends on kind. The types held in first and second depend on
 * kind, and a mismatch fails the casts with ClassCastException.
 * Kinds 1 to 4 (Compose's text toolbar, link and selection-handle internals) are in
 * ActionTaskLibrary, out of the build.
 */
public final class ActionTask implements Function0<Object> {

    /**
     * Selects the branch of invoke; any value other than 0 and 5 to 9 takes the default branch.
     */
    public final int kind;

    public final Object first;
    public final Object second;

    @Override
    public final Object invoke() {
        // Returns Unit for every kind here.
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object first = this.first;
        Object second = this.second;
        switch (kind) {
            case 0: {
                ((Function1) first).invoke((SettingsSection) second);
                break;
            }

            case 5: {
                AccountViewModel accountViewModel = (AccountViewModel) first;
                MutableState mutableState = (MutableState) second;
                StreamItem streamItem = (StreamItem) mutableState.getValue();
                // The state may hold no item; in that case nothing is cleared.
                if (streamItem != null) {
                    accountViewModel.clearProgress(streamItem);
                }
                break;
            }

            case 6: {
                PlayerController playerController = (PlayerController) first;
                AccountViewModel accountViewModel2 = (AccountViewModel) second;
                // Playback stops first, then the preferences are cleared and the last request is
                // retried, in that order.
                playerController.stop();
                accountViewModel2.clearPreferences();
                accountViewModel2.retryLastRequest();
                break;
            }

            case 7: {
                AccountViewModel accountViewModel3 = (AccountViewModel) first;
                Function0 valueSource = (Function0) second;
                kotlinx.coroutines.flow.MutableStateFlow requestState = accountViewModel3.requestState;
                // requestState is set to EmptyRequest before the callback runs, so the callback
                // already sees the reset state.
                requestState.setValue(EmptyRequest.INSTANCE);
                valueSource.invoke();
                break;
            }

            case 8: {
                AccountViewModel accountViewModel4 = (AccountViewModel) first;
                StreamItem streamItem = ((ItemEvent) second).value;
                accountViewModel4.clearProgress(streamItem);
                break;
            }

            case 9: {
                AccountViewModel accountViewModel4 = (AccountViewModel) first;
                // ItemEventB in the first commit: the same event shape as kind 8's.
                StreamItem streamItem = ((ItemEvent) second).value;
                accountViewModel4.clearProgress(streamItem);
                break;
            }

            default: {
                Function1 function1 = (Function1) first;
                ValueItem valueItem = (ValueItem) second;
                // Moves to the next entry and wraps around: with three entries, ordinal 2 gives n
                // = 3, and 3 % 3 = 0 selects the first entry.
                int n = valueItem.ordinal() + 1;
                EnumEntries values = ValueItem.getEntries();
                function1.invoke(values.get(n % values.size()));
                break;
            }
        }

        return unit;
    }

    public ActionTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
