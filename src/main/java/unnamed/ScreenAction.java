/*
 * Reads the form inputs from Compose state at the moment it is invoked, not when it is built. A
 * flags value of 0 sends the primary and alternate inputs to host. Any other value sends the
 * primary, second, third and fourth inputs plus the StreamFormat value to dispatcher.
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

/**
 * Callback that calls one of two handlers depending on the current flags value.
 * It is the playlist form's submit (SubmitAction there): the M3U tab's or the server tab's.
 */
public final class ScreenAction implements Function0<Unit> {
    /**
     * host takes two arguments and dispatcher five. Both are stored as raw function types, so
     * argument types are checked only by the casts in invoke.
     */
    public final Function2 host;
    public final Function5 dispatcher;
    public final MutableIntState flags;
    public final MutableState primaryInput;
    public final MutableState alternateInput;
    public final MutableState secondInput;
    public final MutableState thirdInput;
    public final MutableState fourthInput;
    public final MutableState valueInput;

    public ScreenAction(Function2 host, Function5 dispatcher, MutableIntState flags, MutableState primaryInput, MutableState alternateInput, MutableState secondInput, MutableState thirdInput, MutableState fourthInput, MutableState valueInput) {
        this.host = host;
        this.dispatcher = dispatcher;
        this.flags = flags;
        this.primaryInput = primaryInput;
        this.alternateInput = alternateInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.valueInput = valueInput;
    }

    @Override
    public final Unit invoke() {
        // Only 0 selects host; 1 and -1 alike go to dispatcher.
        int mode = this.flags.getIntValue();
        if (mode == 0) {
            Function2 host = this.host;
            // Each value is cast as it is read, so a state holding another type throws
            // ClassCastException, while null passes through.
            String value = (String) this.primaryInput.getValue();
            String value2 = (String) this.alternateInput.getValue();

            // primaryInput feeds both branches. alternateInput goes only to host; the second to
            // fourth inputs and valueInput go only to dispatcher.
            host.invoke(value, value2);
        } else {
            Function5 dispatcher = this.dispatcher;
            String value = (String) this.primaryInput.getValue();
            String value2 = (String) this.secondInput.getValue();
            String value3 = (String) this.thirdInput.getValue();
            String value4 = (String) this.fourthInput.getValue();
            StreamFormat value5 = (StreamFormat) this.valueInput.getValue();

            dispatcher.invoke(value, value2, value3, value4, value5);
        }

        // Always returns Unit.INSTANCE, whichever handler ran.
        return Unit.INSTANCE;
    }
}
