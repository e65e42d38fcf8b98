/*
 * Writes a fixed value into a mutable state each time it is invoked, and returns the unit value.
 * Both modes do the same.
 */
package unnamed;

public final class StateAssigner implements Producer {
    public final int mode;
    public final AssignedValue value;
    public final MutableValue state;

    public StateAssigner(AssignedValue value, MutableValue state, int mode) {
        this.mode = mode;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.state.setValue(this.value);
                return UnitValue.INSTANCE;
            default:
                this.state.setValue(this.value);
                return UnitValue.INSTANCE;
        }
    }
}
