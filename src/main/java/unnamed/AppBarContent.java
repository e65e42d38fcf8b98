/*
 * Draws the area below a constraints-aware box: the title height is derived from the box height,
 * and the layout is chosen by the loading state. While loading, one full-size box shows the
 * account header and, when a subtitle applies, the title at its bottom centre. Otherwise a
 * full-size row shows the title and then a weighted box that picks the playlist content, the error
 * content or the route's section in the nav host. The States are read during composition, so a
 * change to any of them recomposes this block. The title composable is created once and shared by
 * both layouts.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Invoked by Compose with the constraints scope, the composer and the caller's change flags.
 */
public final class AppBarContent implements Function3<BoxWithConstraintsScope, Composer, Integer, Unit> {
    public final State titleState;
    public final State subtitleState;
    public final State showLoading;
    /**
     * Holds the account view model, which is handed to the header, the content sections and the
     * callback.
     */
    public final AccountViewModel modifier;
    public final AppRoute route;
    public final AppBarHost navHost;
    public final State showError;

    public AppBarContent(final State titleState, final State subtitleState, final State showLoading, final AccountViewModel accountViewModel, final AppRoute route, final DefaultAppBarHost navHost, final State showError) {
        this.titleState = titleState;
        this.subtitleState = subtitleState;
        this.showLoading = showLoading;
        this.modifier = accountViewModel;
        this.route = route;
        this.navHost = navHost;
        this.showError = showError;
    }

    @Override
    public final Unit invoke(final BoxWithConstraintsScope boxWithConstraintsScope, final Composer composer, final Integer o3) {
        // Bit mask of change information from the caller; the low bits describe the scope
        // argument.
        int changedFlags = o3;
        // Both boxes below place their children at the top start corner.
        final Alignment contentAlignment = Alignment.Companion.getTopStart();
        // When the caller left the scope's bits unset, the composer decides: 4 marks the scope as
        // changed and 2 as unchanged.
        if ((changedFlags & 0x6) == 0x0) {
            changedFlags |= composer.changed(boxWithConstraintsScope) ? 4 : 2;
        }
        // Runs the body unless the masked flags equal 0x12, the pattern that allows skipping; in
        // that case the previous output is reused.
        if (composer.shouldExecute((changedFlags & 0x13) != 0x12, changedFlags & 0x1)) {
            // The title height is 7% of the box height, with a floor of 26. For example, a height
            // of 600 gives 42, and a height of 200 gives 14, which is raised to 26.
            final float value2 = Math.max(BoxWithConstraintsHeightKt.getHeight(boxWithConstraintsScope) * 0.07f, 26.0f);
            final State titleState = this.titleState;
            final Object value = titleState.getValue();
            final State subtitleState = this.subtitleState;
            final boolean subtitleShown;
            // The subtitle counts only when the title is one of the three title types and the
            // subtitle state holds a non-null value. Any other title type, or a null subtitle,
            // gives false.
            if (!(value instanceof TitleSingleLine) && !(value instanceof TitleInline) && !(value instanceof TitleMultiline) || subtitleState.getValue() == null) {
                subtitleShown = false;
            }
            else {
                subtitleShown = true;
            }
            // The title takes the modifier that places it: aligned in the loading box, plain in
            // the row.
            final ComposableLambda composableLambda = ComposableLambdaKt.rememberComposableLambda(-1179925019, true, new TitleContent(value2, titleState, subtitleState), composer, 54);
            // Unboxing the Boolean throws if the state holds null.
            final boolean loading = (Boolean) this.showLoading.getValue();
            final AccountViewModel accountViewModel = this.modifier;
            final Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            // Every startReplaceGroup below must be matched by an endReplaceGroup in the same
            // branch, or composition groups go out of balance.
            if (loading) {
                composer.startReplaceGroup(1883220120);
                BoxKt.Box(fillMaxSize, contentAlignment, false, (Function3<BoxScope, Composer, Integer, Unit>) (boxScope, boxComposer, boxChanged) -> {
                    // The header gets the title height only when the subtitle is shown; otherwise
                    // it gets 0.
                    ListKt.header(accountViewModel, subtitleShown ? value2 : 0.0f, boxComposer, 8);
                    if (subtitleShown) {
                        // Each branch opens a replace group with its own key, so the composer
                        // treats the two shapes as different content.
                        boxComposer.startReplaceGroup(14112371);
                        composableLambda.invoke(boxScope.align(Modifier.Companion, Alignment.Companion.getBottomCenter()), boxComposer, 48);
                    }
                    else {
                        boxComposer.startReplaceGroup(437522904);
                    }
                    boxComposer.endReplaceGroup();
                    return Unit.INSTANCE;
                }, composer, 48, 0);
                composer.endReplaceGroup();
            }
            else {
                composer.startReplaceGroup(1883569645);
                RowKt.Row(fillMaxSize, Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterVertically(), (Function3<RowScope, Composer, Integer, Unit>) (rowScope, rowComposer, rowChanged) -> {
                    if (subtitleShown) {
                        rowComposer.startReplaceGroup(441325695);
                        composableLambda.invoke(Modifier.Companion, rowComposer, 54);
                    }
                    else {
                        rowComposer.startReplaceGroup(796208113);
                    }
                    rowComposer.endReplaceGroup();
                    // The weight of 1 lets the content box take all row space left after the
                    // title. The box consumes the system bars' insets, so the screens inside do
                    // not pad for them again.
                    final WindowInsets insets = WindowInsets_androidKt.getSystemBars(WindowInsets.Companion, rowComposer, 6);
                    final Modifier then = WindowInsetsPaddingKt.consumeWindowInsets(rowScope.weight(Modifier.Companion, 1.0f, true), insets);
                    BoxKt.Box(then, contentAlignment, false, (Function3<BoxScope, Composer, Integer, Unit>) (boxScope, boxComposer, boxChanged) -> {
                        showContent(accountViewModel, boxComposer);
                        return Unit.INSTANCE;
                    }, rowComposer, 48, 0);
                    return Unit.INSTANCE;
                }, composer, 438, 0);
                composer.endReplaceGroup();
            }
        }
        else {
            // Nothing changed, so the composer keeps this group's earlier output.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The content box: the playlist's content once loaded, else the error content when an error
     * is shown, else the route's section in the nav host.
     */
    private void showContent(final AccountViewModel accountViewModel, final Composer composer) {
        // The flow is collected with a null initial value, so until it emits, the state is not a
        // SuccessState and the other branches are used.
        final UiState uiState = (UiState) SnapshotStateKt.collectAsState(accountViewModel.getUiState(), null, composer, 0, 1).getValue();
        final SuccessState successState;
        if (uiState instanceof SuccessState) {
            successState = (SuccessState) uiState;
        }
        else {
            successState = null;
        }
        final AppRoute route = this.route;
        if (successState != null) {
            composer.startReplaceGroup(718251427);
            final FormatResolver data = successState.data;
            final Long timestamp = successState.timestamp;
            // The callback is remembered: it is rebuilt only when the view model instance changes
            // or nothing is stored yet, so recompositions pass the same object.
            final boolean changed3 = composer.changedInstance(accountViewModel);
            Object callback = composer.rememberedValue();
            if (changed3 || callback == Composer.Companion.getEmpty()) {
                callback = new ModifierRouteCallback(accountViewModel, route, 0);
                composer.updateRememberedValue(callback);
            }
            SyncEffects.playlistContent(data, timestamp, (Function0) callback, composer, 0);
            composer.endReplaceGroup();
        }
        else if ((Boolean) this.showError.getValue()) {
            composer.startReplaceGroup(718605323);
            ListKt.content(accountViewModel, route, composer, 56);
            composer.endReplaceGroup();
        }
        else {
            composer.startReplaceGroup(718693208);
            // The section enum's name is the key the host uses for the section.
            final String name = route.getSection().name();
            // The sections' holders stay outside the host's state kept per section name.
            final SectionStateHolder parentalState = ErrorContent.rememberHolder(accountViewModel, composer);
            final SectionStateHolder playlistsState = ErrorContent.rememberHolder(accountViewModel, composer);
            final ComposableLambda composableLambda2 = ComposableLambdaKt.rememberComposableLambda(154449064, true, new ErrorContent(accountViewModel, route, parentalState, playlistsState), composer, 54);
            // A ComposableLambda is a Function2 returning Object; the host takes one returning Unit.
            this.navHost.showHost(name, (Function2) composableLambda2, composer, 48);
            composer.endReplaceGroup();
        }
    }
}
