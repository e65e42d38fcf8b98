package unnamed;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Two composable bodies share this class. The constructor used sets mode (0 or 1), and h casts the
 * Object fields back to the types that constructor took, so a field read under the wrong mode
 * fails its cast.
 */
public final class AccountScreenContent implements SuspendFunction3 {
    public final int mode;
    public final LocalizedStrings strings;
    public final Object content;
    public final Dimens dimensions;
    public final Object state;
    public final VodType theme;
    public final Object items;
    public final Object alignment;
    public final Object callbacks;

    /**
     * Mode 0: content is the panel state, and state, items and alignment are value sources passed
     * on to the detail and result rows.
     */
    public AccountScreenContent(final Dimens dimensions, final PanelState content, final ValueSource state, final ValueSource items, final ActionCallback callbacks, final LocalizedStrings strings, final VodType theme, final ValueSource alignment) {
        this.mode = 0;
        this.dimensions = dimensions;
        this.content = content;
        this.state = state;
        this.items = items;
        this.callbacks = callbacks;
        this.strings = strings;
        this.theme = theme;
        this.alignment = alignment;
    }

    /**
     * Mode 1: items is the list to show, state the series spec, alignment the content type, and
     * callbacks is handed to the list content.
     */
    public AccountScreenContent(final LocalizedStrings strings, final ObservableState content, final Dimens dimensions, final SeriesSpec state, final VodType theme, final List items, final ContentType alignment, final SuspendFunction3 callbacks) {
        this.mode = 1;
        this.strings = strings;
        this.content = content;
        this.dimensions = dimensions;
        this.state = state;
        this.theme = theme;
        this.items = items;
        this.alignment = alignment;
        this.callbacks = callbacks;
    }

    /**
     * o is the scope, o2 the Composer and o3 the changed bits. The result is Unit, except that an
     * unmatched panel state in mode 0 returns null.
     */
    @Override
    public final Object h(final Object o, final Object o2, final Object o3) {
        final int mode = this.mode;
        final Unit a = Unit.a;
        if (mode != 0) {
            final ObservableState observableState = (ObservableState)this.content;
            final SeriesSpec seriesSpec = (SeriesSpec)this.state;
            final List list = (List)this.items;
            final ContentType contentType = (ContentType)this.alignment;
            final SuspendFunction3 suspendFunction3 = (SuspendFunction3)this.callbacks;
            final ColumnContentScope columnScope = (ColumnContentScope)o;
            final Composer composer = (Composer)o2;
            final int intValue = (int)o3;
            columnScope.getClass();
            int n = intValue;
            // When bits 0x6 are zero the caller gave no change information for the scope, so the
            // composer is asked: 4 means changed, 2 means unchanged.
            if ((intValue & 0x6) == 0x0) {
                n = (intValue | (composer.f(columnScope) ? 4 : 2));
            }
            // The body runs unless bits 0x13 equal exactly 0x12. In that case Q() skips it.
            if (composer.N(n & 0x1, (n & 0x13) != 0x12)) {
                final String[] array = new String[3];
                array[0] = this.strings.q1();
                array[1] = this.strings.z();
                array[2] = this.strings.P();
                // The three labels keep this order, because the int in observableState is used as
                // the selected index into them.
                final List c0 = ListKt.c0(array);
                final int intValue2 = ((Number)observableState.getValue()).intValue();
                final boolean f = composer.f(observableState);
                final Object k = composer.K();
                final EmptyValue a2 = EmptyMarker.a;
                Object o4 = k;
                // The StateLambda is cached in the composer slot. It is rebuilt only when
                // observableState changed or the slot is still empty.
                if (f || (o4 = k) == a2) {
                    o4 = new StateLambda(observableState, 16);
                    composer.f0(o4);
                }
                final float e = this.dimensions.e;
                MediaCardComposables.g(c0, intValue2, (Callback1)o4, null, null, composer, 0, 24);
                RangeUtils.emitGroupContent(composer, PaddingUtils.b(ModifierCompanion.j, e));
                // Both branches open and close their own keyed group, the empty one too, so the
                // group sequence is the same either way.
                if (!seriesSpec.h) {
                    composer.V(-2105288210);
                    ComposeHelpers.TextCompose(this.strings.U2(), ModifierUtils.F(ModifierCompanion.j, 0.0f, e, 1), ColorPalette.SwatchF, 0L, 0L, null, 0L, 0, false, 0, 0, this.theme.i, composer, 0, 0, 131064);
                    composer.p(false);
                }
                else {
                    composer.V(-2105153360);
                    composer.p(false);
                }
                // An empty list adds the A3 message, and the list below is still emitted.
                if (list.isEmpty()) {
                    composer.V(-2105104535);
                    ComposeHelpers.TextCompose(this.strings.A3(), ModifierUtils.F(ModifierCompanion.j, 0.0f, e, 1), ColorPalette.SwatchI, 0L, 0L, null, 0L, 0, false, 0, 0, this.theme.g, composer, 0, 0, 131064);
                    composer.p(false);
                }
                else {
                    composer.V(-2104964880);
                    composer.p(false);
                }
                final boolean h2 = composer.h(list);
                final boolean h3 = composer.h(seriesSpec);
                final int ordinal = contentType.ordinal();
                final boolean d = composer.d(ordinal);
                final Dimens dimensions = this.dimensions;
                final boolean f2 = composer.f(dimensions);
                final LocalizedStrings strings = this.strings;
                final boolean h4 = composer.h(strings);
                final VodType theme = this.theme;
                final boolean f3 = composer.f(theme);
                final SuspendFunction3 suspendFunction4 = suspendFunction3;
                final boolean f4 = composer.f(suspendFunction4);
                final Object k2 = composer.K();
                Object o5 = k2;
                // The list content is rebuilt if any of the seven inputs changed. contentType is
                // compared by its ordinal.
                if (h2 | h3 | d | f2 | h4 | f3 | f4 || (o5 = k2) == a2) {
                    final List list2 = list;
                    final ContentType contentType2 = contentType;
                    final AccountListContent listContent = new AccountListContent(list2, seriesSpec, contentType2, dimensions, strings, theme, suspendFunction4);
                    composer.f0(listContent);
                    o5 = listContent;
                }
                // Weight 1 gives the list the space left between the header rows and the footer
                // text.
                KeyMapRegistry.d(new WeightModifier(1.0f, false), null, ModifierUtils.d(1, 2.0f), null, null, null, false, null, (Callback1)o5, composer, 384, 506);
                RangeUtils.emitGroupContent(composer, PaddingUtils.b(ModifierCompanion.j, e));
                ComposeHelpers.TextCompose(this.strings.P1(), null, ColorPalette.SwatchI, 0L, 0L, null, 0L, 0, false, 0, 0, theme.i, composer, 0, 0, 131066);
            }
            else {
                composer.Q();
            }
            return a;
        }
        else {
            final PanelState panelState = (PanelState)this.content;
            final ValueSource valueSource = (ValueSource)this.state;
            final ValueSource valueSource2 = (ValueSource)this.items;
            final ActionCallback actionCallback = (ActionCallback)this.callbacks;
            final ValueSource valueSource3 = (ValueSource)this.alignment;
            final ConstraintsScope scope = (ConstraintsScope)o;
            final Composer composer2 = (Composer)o2;
            final int intValue3 = (int)o3;
            scope.getClass();
            int n3 = intValue3;
            if ((intValue3 & 0x6) == 0x0) {
                n3 = (intValue3 | (composer2.f(scope) ? 4 : 2));
            }
            if (composer2.N(n3 & 0x1, (n3 & 0x13) != 0x12)) {
                // The width share is 0.3 or 0.34 of scope.b(). With b = 600 it is 180 or 204,
                // which J then combines with the 220 bound.
                final float b = scope.b();
                float n4;
                if (this.dimensions.a()) {
                    n4 = 0.3f;
                }
                else {
                    n4 = 0.34f;
                }
                final float f5 = ((DpValue)ModifierChain.J(new DpValue(b * n4), new DpValue(220.0f))).j;
                final float c = scope.c();
                final Dimens dimensions2 = this.dimensions;
                float n5;
                if (dimensions2.a()) {
                    n5 = 0.8f;
                }
                else {
                    n5 = 1.4f;
                }
                final float f6 = dimensions2.e;
                final float f7 = dimensions2.d;
                // With d = 16 the gap is 12.8 when a() is true and 22.4 otherwise.
                final float n6 = n5 * f7;
                final PainterState a3 = PainterFactory.a(CoroutineLauncher.e, ComposeKeys.w, composer2, 48);
                final int n7 = Long.hashCode(composer2.T);
                final CompositionContext l = composer2.l();
                final Modifier rememberModifier = ComposeUtils.rememberModifier(composer2, ModifierCompanion.j);
                ComposerLog.c.getClass();
                // S true means the node is being inserted, so it is created. Otherwise the
                // existing one is reused. The setters follow, and p(true) at the end closes this
                // node group.
                composer2.Y();
                if (composer2.S) {
                    composer2.k(ComposeNodeKeys.b0);
                }
                else {
                    composer2.i0();
                }
                ComposerOps.t(ComposeKeys.G, composer2, a3);
                ComposerOps.t(ComposeKeys.F, composer2, l);
                ComposerOps.t(ComposeKeys.H, composer2, (Integer)n7);
                ComposerOps.r(composer2);
                ComposerOps.t(ComposeKeys.E, composer2, rememberModifier);
                final PanelState panel = panelState;
                // Details shows the icon at 60 % of f5. Every other state puts a spacer of size f5
                // in the same place.
                if (panel instanceof PanelStateDetails) {
                    composer2.V(1734897156);
                    Coroutines.g((Painter)Icons.ICON_T.getValue(), StopEntry.b(0.16f, ColorPalette.SwatchN), ColorPalette.SwatchN, f5 * 0.6f, null, composer2, 0, 16);
                    composer2.p(false);
                }
                else {
                    composer2.V(1734900839);
                    ComposeUtils.spacer(f5, panel instanceof PanelStateLoading, composer2, 0);
                    composer2.p(false);
                }
                RangeUtils.emitGroupContent(composer2, PaddingUtils.b(ModifierCompanion.j, n6));
                MediaCardComposables.j(null, null, composer2, 0, 3);
                RangeUtils.emitGroupContent(composer2, PaddingUtils.b(ModifierCompanion.j, f6));
                if (panel instanceof PanelStateDetails) {
                    composer2.V(1734910730);
                    ComposeUtils.detailRow(((PanelStateDetails)panel).a, valueSource, valueSource2, actionCallback, composer2, 3072);
                    composer2.p(false);
                }
                else if (panel instanceof PanelStateLoading) {
                    composer2.V(-2052220386);
                    final LocalizedStrings strings2 = this.strings;
                    ComposeHelpers.TextCompose(strings2.c0(), null, ColorPalette.SwatchR, 0L, 0L, new TextStyleHolder(3), 0L, 0, false, 0, 0, this.theme.d, composer2, 0, 0, 130042);
                    RangeUtils.emitGroupContent(composer2, PaddingUtils.b(ModifierCompanion.j, f6));
                    ComposeHelpers.TextCompose(strings2.v0(((PanelStateLoading)panel).a), null, ColorPalette.SwatchI, 0L, 0L, new TextStyleHolder(3), 0L, 0, false, 0, 0, this.theme.g, composer2, 0, 0, 130042);
                    RangeUtils.emitGroupContent(composer2, PaddingUtils.b(ModifierCompanion.j, f7));
                    // every field key starts at zero
                    final ReadOnlyListBase entries = FieldKey.entries;
                    // The map is pre-sized from the number of entries, but never below 16.
                    final int capacity = MapBuilderKt.u(IterableUtils.x0(entries));
                    final LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                    for (final Object entry : entries) {
                        linkedHashMap.put(entry, 0);
                    }
                    ComposeUtils.fieldRow(new LoadStats(linkedHashMap, 22), true, composer2, 56);
                    composer2.p(false);
                }
                else if (panel instanceof PanelStateResult) {
                    composer2.V(1734932777);
                    ComposeUtils.rowContent(((PanelStateResult)panel).a, c, valueSource3, actionCallback, composer2, 3080);
                    composer2.p(false);
                }
                else if (ObjectsUtil.areEqualNullable(panel, PanelStateIdle.a)) {
                    composer2.V(1734935976);
                    ComposeUtils.rowContent(new LoadStats(null, 31), c, valueSource3, actionCallback, composer2, 3080);
                    composer2.p(false);
                }
                else {
                    // An unmatched state closes its keyed group, calls ErrorReporter.b() and
                    // returns null, so p(true) below is not reached.
                    composer2.V(1734909795);
                    composer2.p(false);
                    ErrorReporter.b();
                    return null;
                }
                composer2.p(true);
            }
            else {
                composer2.Q();
            }
            return a;
        }
    }
}
