/*
 * Shared change operation whose apply moves the slot editor forward by the first int argument.
 */
package unnamed;

public final class FirstArgForwarder extends ChangeOperation {
    public static final FirstArgForwarder INSTANCE;

    static {
        // Built with one int argument, no object arguments and flags value 2; apply reads only int
        // index 0.
        INSTANCE = new FirstArgForwarder(1, 0, 2);
    }

    @Override
    public final void apply(final Reader2 reader2, final NodeApplier applier, final SlotEditor editor, final CompositionHost compositionHost, final OperationContext context) {
        editor.advanceBy(reader2.getInt(0));
    }

    public FirstArgForwarder(final int ints, final int objects, final int flags) {
        super(ints, objects, flags);
    }
}
