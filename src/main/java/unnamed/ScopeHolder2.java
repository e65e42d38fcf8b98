/*
 * Ties a ViewHost to a coroutine scope created once per holder. The scope's context merges the
 * shared defaultConfig and the default spec with DefaultDispatcher and an error handler.
 */
package unnamed;

public final class ScopeHolder2 {
    public static final LaunchConfig defaultConfig = new LaunchConfig(ComposeKeys.DEFAULT_KEY, 0);
    public final ScopeHandle scope;
    public final ViewHost host;

    public ScopeHolder2(ViewHost host) {
        this.host = host;

        ContextSpec contextSpec = Defaults.defaultSpec;
        LaunchConfig context = defaultConfig;

        scope = ScopeBuilder.create(ListKt.combine(
                context, contextSpec).plus(
                DefaultDispatcher.INSTANCE).plus(
                new ErrorHandler(null)));
    }
}
