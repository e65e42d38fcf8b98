package unnamed;

/**
 * Runs FlowUtil with a fixed key, flag and source when invoked by the composer.
 */
public final class KeyedFunction implements BinaryFunction {
    public final String key;
    public final boolean flag;
    public final ValueSource config;

    public KeyedFunction(String key, boolean flag, ValueSource config, int x) {
        this.key = key;
        this.flag = flag;
        this.config = config;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        UiComposer composer = (UiComposer) p0;
        ((Integer) p1).getClass();
        // Passing 1 tells the restarted call to recompose regardless of earlier change flags.
        FlowUtil.run(this.key, this.flag, this.config, composer, ComposerUtils.updateChangedFlags(1));
        return UnitValue.INSTANCE;
    }
}
