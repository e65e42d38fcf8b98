/*
 * Restart lambda that re-invokes the ScreenContainer composable with the captured arguments when
 * Compose reruns this scope. It ORs 0x1 into the captured change flags and passes them through
 * RecomposeUtils.updateChangedFlags before the call. The composer comes in as the first argument;
 * the return is always Unit.
 */
package unnamed;

public final class ScreenContainer implements Function2 {
    public final ScreenTheme theme;
    public final ViewModelProvider viewModel;
    public final Callbacks callbacks;
    public final UiStateHolder uiState;
    public final ComposableLambda content;
    public final int flags;

    public ScreenContainer(final ScreenTheme theme, final ViewModelProvider viewModel, final Callbacks callbacks, final UiStateHolder uiState, final ComposableLambda content, final int flags) {
        this.theme = theme;
        this.viewModel = viewModel;
        this.callbacks = callbacks;
        this.uiState = uiState;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object composer, final Object o) {
        final Composer p0 = (Composer)composer;
        final int updateChangedFlags = RecomposeUtils.updateChangedFlags(flags | 0x1);
        ScreenContainerKt.ScreenContainer(theme, viewModel, callbacks, uiState, content, p0, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
