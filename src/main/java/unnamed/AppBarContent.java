package unnamed;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Composable body run inside a BoxWithConstraints scope; lays out the app bar either as a loading
 * box or as a row with a weighted content box.
 */
public final class AppBarContent implements SuspendFunction3 {
    public final State titleState;
    public final State subtitleState;
    public final State showLoading;
    public final AccountViewModel modifier;
    public final Route route;
    public final AppBarHost navHost;
    public final State showError;

    public AppBarContent(final SnapshotState titleState, final SnapshotState subtitleState, final SnapshotState showLoading, final AccountViewModel accountViewModel, final Route route, final DefaultAppBarHost navHost, final SnapshotState showError) {
        this.titleState = titleState;
        this.subtitleState = subtitleState;
        this.showLoading = showLoading;
        this.modifier = accountViewModel;
        this.route = route;
        this.navHost = navHost;
        this.showError = showError;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        final NodeUpdater setModifier = AppBarConstants.SET_MODIFIER;
        final NodeUpdater setCompositeKeyHash = AppBarConstants.SET_COMPOSITE_KEY_HASH;
        final NodeUpdater setCompositionLocals = AppBarConstants.SET_COMPOSITION_LOCALS;
        final NodeUpdater setMeasurePolicy = AppBarConstants.SET_MEASURE_POLICY;
        final BoxWithConstraintsScope boxWithConstraintsScope = (BoxWithConstraintsScope) o;
        final Composer composer = (Composer) o2;
        int changedFlags = (Integer) o3;
        final Alignment contentAlignment = AppBarConstants.ALIGNMENT;
        // When the caller left the scope's change bits unset, compute them here: 4 means the scope
        // changed, 2 means it did not.
        if ((changedFlags & 0x6) == 0x0) {
            changedFlags |= composer.changed(boxWithConstraintsScope) ? 4 : 2;
        }
        // Skips the whole body when nothing changed and skipping is allowed; the else branch must
        // then call skipToGroupEnd to keep the slot table aligned.
        if (composer.shouldExecute(changedFlags & 0x1, (changedFlags & 0x13) != 0x12)) {
            // Title height is 7% of the available height but never below 26dp, e.g. 300dp of
            // height gives 21dp, so 26dp is used; 500dp gives 35dp.
            final Dp dp = new Dp(boxWithConstraintsScope.getHeight() * 0.07f);
            final Dp dp2 = new Dp(26.0f);
            Dp dp3;
            if (dp.compareTo(dp2) < 0) {
                dp3 = dp2;
            }
            else {
                dp3 = dp;
            }
            final State titleState = this.titleState;
            final Object value = titleState.getValue();
            final State subtitleState = this.subtitleState;
            int subtitleShown;
            // The subtitle is shown only for the three title variants and only when a subtitle
            // value exists; any other title type hides it.
            if (!(value instanceof TitleSingleLine) && !(value instanceof TitleInline) && !(value instanceof TitleMultiline) || subtitleState.getValue() == null) {
                subtitleShown = 0;
            }
            else {
                subtitleShown = 1;
            }
            final float value2 = dp3.value;
            final ComposableLambda composableLambda = ComposableLambdas.composableLambda(-1179925019, new TitleContent(value2, titleState, subtitleState), composer);
            final boolean loading = (Boolean) this.showLoading.getValue();
            final AccountViewModel accountViewModel = this.modifier;
            final NodeConstructor nodeConstructor = LayoutNodes.CONSTRUCTOR;
            // Every startReplaceableGroup and startReusableNode below must be matched by an end
            // call in the same branch, or composition groups go out of balance.
            if (loading) {
                composer.startReplaceableGroup(1883220120);
                final ProvidableCompositionLocal defaultModifier = CompositionLocals.DEFAULT;
                final MeasurePolicy boxMeasurePolicy = BoxLayout.boxMeasurePolicy(contentAlignment, false);
                final int currentCompositeKeyHash = Long.hashCode(composer.compositeKeyHash);
                final CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                final Modifier composedModifier = ComposeUtils.composedModifier(composer, defaultModifier);
                composer.startReusableNode();
                // A new layout node is created only on first insertion; on recomposition the
                // existing node is reused.
                if (composer.inserting) {
                    composer.createNode(nodeConstructor);
                }
                else {
                    composer.useNode();
                }
                // Measure policy, composition locals, key hash and modifier are written to the
                // node in this order in every node block here.
                Updater.set(setMeasurePolicy, composer, boxMeasurePolicy);
                Updater.set(setCompositionLocals, composer, currentCompositionLocalMap);
                KeyHashUpdater.setCompositeKeyHash(currentCompositeKeyHash, composer, setCompositeKeyHash, composer);
                Updater.set(setModifier, composer, composedModifier);
                // With no subtitle the header gets a zero height instead of the computed title
                // height.
                ListKt.header(accountViewModel, subtitleShown == 0 ? 0.0f : value2, composer, 8);
                if (subtitleShown != 0) {
                    composer.startReplaceableGroup(14112371);
                    final Alignment trailingAlignment = AppBarConstants.TRAILING_ALIGNMENT;
                    composableLambda.invoke(NodeFactory.INSTANCE.create(trailingAlignment), composer, 48);
                }
                else {
                    composer.startReplaceableGroup(437522904);
                }
                // Closes the subtitle group, then the reusable node, then the outer loading group.
                composer.endReplaceableGroup(false);
                composer.endReplaceableGroup(true);
                composer.endReplaceableGroup(false);
            }
            else {
                composer.startReplaceableGroup(1883569645);
                final ProvidableCompositionLocal defaultModifier = CompositionLocals.DEFAULT;
                // Without loading, the content is a centered row holding the optional title and a
                // weighted box.
                final RowMeasurePolicy measure = RowKt.measure(Arrangements.CENTER, AppBarConstants.VERTICAL, composer, 0);
                final int currentCompositeKeyHash2 = Long.hashCode(composer.compositeKeyHash);
                final CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
                final Modifier composedModifier2 = ComposeUtils.composedModifier(composer, defaultModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeConstructor);
                }
                else {
                    composer.useNode();
                }
                Updater.set(setMeasurePolicy, composer, measure);
                Updater.set(setCompositionLocals, composer, currentCompositionLocalMap2);
                KeyHashUpdater.setCompositeKeyHash(currentCompositeKeyHash2, composer, setCompositeKeyHash, composer);
                Updater.set(setModifier, composer, composedModifier2);
                if (subtitleShown != 0) {
                    composer.startReplaceableGroup(441325695);
                    final Integer flags = 54;
                    composableLambda.invoke(RowScopeInstance.INSTANCE, composer, flags);
                }
                else {
                    composer.startReplaceableGroup(796208113);
                }
                composer.endReplaceableGroup(false);
                // The weight of 1 lets the content box take all row space left after the title.
                final Modifier modifier = CompositionLocals.weight(new MutableState(1.0f, true), 1.0f);
                final WeakHashMap insetsCache = InsetsHolder.INSETS_CACHE;
                final View view = (View) composer.consume(AndroidCompositionLocals.LOCAL_VIEW);
                final InsetsHolder insetsHolder = InsetsHolderHelperKt.insetsHolder(view);
                final boolean changed = composer.changedInstance(insetsHolder) | composer.changedInstance(view);
                Object remembered = composer.rememberedValue();
                final EmptyMarker empty = RememberKeys.EMPTY;
                // The insets callback is rebuilt when the holder or the view instance changes, or
                // on first composition.
                if (changed || remembered == empty) {
                    remembered = new InsetsUpdateCallback(16, insetsHolder, view);
                    composer.updateRememberedValue(remembered);
                }
                EffectsKt.DisposableEffect(insetsHolder, (Function1) remembered, composer);
                final Modifier then = modifier.then(new ConsumedWindowInsets(insetsHolder.insets));
                final MeasurePolicy boxMeasurePolicy = BoxLayout.boxMeasurePolicy(contentAlignment, false);
                final int currentCompositeKeyHash3 = Long.hashCode(composer.compositeKeyHash);
                final CompositionLocalMap currentCompositionLocalMap3 = composer.getCurrentCompositionLocalMap();
                final Modifier composedModifier3 = ComposeUtils.composedModifier(composer, then);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeConstructor);
                }
                else {
                    composer.useNode();
                }
                Updater.set(setMeasurePolicy, composer, boxMeasurePolicy);
                Updater.set(setCompositionLocals, composer, currentCompositionLocalMap3);
                KeyHashUpdater.setCompositeKeyHash(currentCompositeKeyHash3, composer, setCompositeKeyHash, composer);
                Updater.set(setModifier, composer, composedModifier3);
                // Only a success state is shown as playlist content; any other state falls through
                // to the error check or the nav host.
                final UiState uiState = (UiState) ObjectsUtil.collectAsState(accountViewModel.uiState, composer).getValue();
                final SuccessState successState;
                if (uiState instanceof SuccessState) {
                    successState = (SuccessState) uiState;
                }
                else {
                    successState = null;
                }
                final Route route = this.route;
                if (successState != null) {
                    composer.startReplaceableGroup(718251427);
                    final PlaylistData data = successState.data;
                    final Long timestamp = successState.timestamp;
                    final boolean changed3 = composer.changedInstance(accountViewModel);
                    Object callback = composer.rememberedValue();
                    // The route callback is remembered per view model instance; a new route alone
                    // does not rebuild it.
                    if (changed3 || callback == empty) {
                        callback = new ModifierRouteCallback(accountViewModel, route, 0);
                        composer.updateRememberedValue(callback);
                    }
                    SyncEffects.playlistContent(data, timestamp, (ValueSource) callback, composer, 0);
                    composer.endReplaceableGroup(false);
                }
                else if ((Boolean) this.showError.getValue()) {
                    composer.startReplaceableGroup(718605323);
                    ListKt.content(accountViewModel, route, composer, 56);
                    composer.endReplaceableGroup(false);
                }
                else {
                    composer.startReplaceableGroup(718693208);
                    final String name = route.getSection().name();
                    final ComposableLambda composableLambda2 = ComposableLambdas.composableLambda(154449064, new ErrorContent(accountViewModel, route), composer);
                    this.navHost.showHost(name, composableLambda2, composer, 48);
                    composer.endReplaceableGroup(false);
                }
                // Closes the inner box node, the row node and the outer non-loading group, in that
                // order.
                composer.endReplaceableGroup(true);
                composer.endReplaceableGroup(true);
                composer.endReplaceableGroup(false);
            }
        }
        else {
            // Required when the body is skipped so the composer moves past this group's slots.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
