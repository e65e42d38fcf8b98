/*
 * Renders the panel body inside a constraints scope. It sizes a header from the scope's b() and
 * the dimensions, sets up one node through ComposerOps, then shows an icon for Details or a spacer
 * for any other state. Last, it emits one branch chosen by the panel state's class. The eight
 * fields are held as Object and cast back at the top of h, so each must hold the type the
 * constructor received, or h fails there with ClassCastException.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The account/sync panel's body, as the first commit wrote it (mode 0 of its AccountScreenContent,
 * whose mode 1, the parental list, is built from AccountScreenContent.java). Nothing in the tree
 * creates it, and what it shows is not in the tree: the panel states (PanelState and its Idle,
 * Loading, Details and Result cases), the rows ComposeUtils.detailRow, fieldRow and rowContent,
 * LoadStats, FieldKey and ActionCallback. It stays out of the build until they are written.
 */
public final class AccountPanelContent implements SuspendFunction3 {
    public final LocalizedStrings strings;
    /**
     * Read back as PanelState in h; it decides both the header element and which row branch runs.
     */
    public final Object content;
    public final Dimens dimensions;
    public final Object state;
    public final VodType theme;
    public final Object items;
    public final Object alignment;
    public final Object callbacks;

    /**
     * content is the panel state, and state, items and alignment are value sources passed on to the
     * detail and result rows.
     */
    public AccountPanelContent(final Dimens dimensions, final PanelState content, final ValueSource state, final ValueSource items, final ActionCallback callbacks, final LocalizedStrings strings, final VodType theme, final ValueSource alignment) {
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
     * o is the scope, o2 the Composer and o3 the changed bits. The result is Unit, except that an
     * unmatched panel state returns null.
     */
    @Override
    public final Object h(final Object o, final Object o2, final Object o3) {
        final Unit a = Unit.a;
        final PanelState panelState = (PanelState)this.content;
        final ValueSource valueSource = (ValueSource)this.state;
        final ValueSource valueSource2 = (ValueSource)this.items;
        final ActionCallback actionCallback = (ActionCallback)this.callbacks;
        final ValueSource valueSource3 = (ValueSource)this.alignment;
        final ConstraintsScope scope = (ConstraintsScope)o;
        final Composer composer2 = (Composer)o2;
        final int intValue3 = (int)o3;
        // Calling getClass makes a null scope fail here with NullPointerException before any
        // composer call.
        scope.getClass();
        int n3 = intValue3;
        // When neither bit of 0x6 is set in the incoming bits, n3 records 4 or 2 according to
        // composer2.f(scope); bits already passed in are kept.
        if ((intValue3 & 0x6) == 0x0) {
            n3 = (intValue3 | (composer2.f(scope) ? 4 : 2));
        }
        // The body runs only when composer2.N accepts bit 0x1 together with whether the bits under
        // 0x13 differ from 0x12; otherwise the else branch calls composer2.Q and h still returns
        // Unit.
        if (composer2.N(n3 & 0x1, (n3 & 0x13) != 0x12)) {
            final float b = scope.b();
            float n4;
            // The header size is a fraction of b(): 0.3 when dimensions.a() holds, else 0.34. For
            // b = 600 that gives 180 or 204 before ModifierChain.J pairs it with 220.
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
            // The same test picks the factor on d for the first gap: with d = 16 it is 0.8 × 16 =
            // 12.8 or 1.4 × 16 = 22.4; the second gap uses e unscaled.
            if (dimensions2.a()) {
                n5 = 0.8f;
            }
            else {
                n5 = 1.4f;
            }
            final float f6 = dimensions2.e;
            final float f7 = dimensions2.d;
            final float n6 = n5 * f7;
            final PainterState a3 = PainterFactory.a(CoroutineLauncher.e, ComposeKeys.w, composer2, 48);
            final int n7 = Long.hashCode(composer2.T);
            final CompositionContext l = composer2.l();
            final Modifier rememberModifier = ComposeUtils.rememberModifier(composer2, ModifierCompanion.j);
            ComposerLog.c.getClass();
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
            // Details shows an icon at 0.6 of the header size (108 for 180). Every other state, an
            // unmatched one included, gets a spacer of the full header size that is told whether
            // the state is Loading.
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
                // Loading shows the strings' c0, then v0 of the state's value after an f6 gap,
                // then an f7 gap before the field rows.
                ComposeHelpers.TextCompose(strings2.c0(), null, ColorPalette.SwatchR, 0L, 0L, new TextStyleHolder(3), 0L, 0, false, 0, 0, this.theme.d, composer2, 0, 0, 130042);
                RangeUtils.emitGroupContent(composer2, PaddingUtils.b(ModifierCompanion.j, f6));
                ComposeHelpers.TextCompose(strings2.v0(((PanelStateLoading)panel).a), null, ColorPalette.SwatchI, 0L, 0L, new TextStyleHolder(3), 0L, 0, false, 0, 0, this.theme.g, composer2, 0, 0, 130042);
                RangeUtils.emitGroupContent(composer2, PaddingUtils.b(ModifierCompanion.j, f7));
                // every field key starts at zero
                final ReadOnlyListBase entries = FieldKey.entries;
                // The capacity comes from the number of field keys, raised to at least 16; the
                // LinkedHashMap keeps the keys in FieldKey.entries order for fieldRow.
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
                // An unmatched state closes its branch with composer2.p(false) before
                // ErrorReporter.b(), so the closing composer2.p(true) below is skipped.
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
