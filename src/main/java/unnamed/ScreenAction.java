package unnamed;

/**
 * Callback that calls one of two handlers depending on the current flags value.
 */
public final class ScreenAction implements Callback {
    public final BiCallback host;
    public final FiveArgCallback dispatcher;
    public final IntState flags;
    public final MutableValue primaryInput;
    public final MutableValue alternateInput;
    public final MutableValue secondInput;
    public final MutableValue thirdInput;
    public final MutableValue fourthInput;
    public final MutableValue valueInput;

    /**
     * Holds the value holders rather than their contents, so every invoke reads the latest values.
     */
    public ScreenAction(BiCallback host, FiveArgCallback dispatcher, IntState flags, MutableValue primaryInput, MutableValue alternateInput, MutableValue secondInput, MutableValue thirdInput, MutableValue fourthInput, MutableValue valueInput) {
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
    public final Object invoke() {
        // Mode 0 passes primary and alternate strings to host. Any other mode passes primary,
        // second, third and fourth strings plus an InputValue to dispatcher. A holder with a value
        // of the wrong type throws ClassCastException.
        int mode = this.flags.getIntValue();
        if (mode == 0) {
            BiCallback host = this.host;
            String value = (String) this.primaryInput.getValue();
            String value2 = (String) this.alternateInput.getValue();

            host.invoke(value, value2);
        } else {
            FiveArgCallback dispatcher = this.dispatcher;
            String value = (String) this.primaryInput.getValue();
            String value2 = (String) this.secondInput.getValue();
            String value3 = (String) this.thirdInput.getValue();
            String value4 = (String) this.fourthInput.getValue();
            InputValue value5 = (InputValue) this.valueInput.getValue();

            dispatcher.invoke(value, value2, value3, value4, value5);
        }

        // Always returns UnitValue.INSTANCE, whichever handler ran.
        return UnitValue.INSTANCE;
    }
}
