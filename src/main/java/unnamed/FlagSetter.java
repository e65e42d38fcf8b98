/*
 * Casts its argument to FlagTarget, sets the flag to $blacked, and returns Unit; null throws.
 */
package unnamed;

public final class FlagSetter implements Function1 {
    public final boolean $blacked;

    public FlagSetter(boolean z) {
        this.$blacked = z;
    }

    @Override
    public final Object invoke(Object obj) {
        FlagTarget flagTarget = (FlagTarget) obj;
        flagTarget.getClass();
        flagTarget.setFlag(this.$blacked);
        return Unit.INSTANCE;
    }
}
