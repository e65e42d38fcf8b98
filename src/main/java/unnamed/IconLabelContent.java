package unnamed;

/**
 * Two composable bodies share this class. Kind 0 draws a row of four code dots above the content;
 * kind 1 draws pager indicators. The meaning of iconState, label and modifierState depends on
 * kind.
 */
public final class IconLabelContent implements TernaryFunction {
    public final int kind;
    public final Object iconState;
    public final Object label;
    public final float spacing;
    public final Object modifierState;

    /**
     * Kind 0: iconState holds Dimens, label the entered code, modifierState the focus state.
     */
    public IconLabelContent(Dimens dimens, String text, float spacing, WritableState state) {
        this.kind = 0;
        this.iconState = dimens;
        this.label = text;
        this.spacing = spacing;
        this.modifierState = state;
    }

    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0: {
                SemanticsKey modifierKey = ComposeKeys.E;
                SemanticsKey hashKey = ComposeKeys.H;
                SemanticsKey localsKey = ComposeKeys.F;
                SemanticsKey policyKey = ComposeKeys.G;
                BinaryFunction content = (BinaryFunction) receiver;
                UiComposer composer = (UiComposer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                ReadableState focused = (ReadableState) this.modifierState;
                String code = (String) this.label;
                Dimens dimens = (Dimens) this.iconState;
                SourceInput sourceInput = ComposeKeys.k;
                content.getClass();
                // If neither low bit pair is set, the composer is asked about content: 4 is
                // recorded when h reports it true, otherwise 2.
                if ((changed & 6) == 0) {
                    changed |= composer.h(content) ? 4 : 2;
                }
                // When N returns false, the whole group is skipped through Q and nothing below
                // runs.
                if (composer.N(changed & 1, (changed & 19) != 18)) {
                    PointerState rootPolicy = MotionSpecs.c(sourceInput, false);
                    int rootHash = Long.hashCode(composer.T);
                    ScopeValues rootLocals = composer.l();
                    ComposeModifier rootModifier = ComposeUtils.rememberModifier(composer, ModifierCompanion.j);
                    ComposerLog.c.getClass();
                    // Every node opens the same way: create with k when composer.S is set,
                    // otherwise reuse with i0. Policy, locals, hash and modifier are then written
                    // in this order.
                    composer.Y();
                    if (composer.S) {
                        composer.k(ComposeNodeKeys.b0);
                    } else {
                        composer.i0();
                    }
                    ComposerOps.t(policyKey, composer, rootPolicy);
                    ComposerOps.t(localsKey, composer, rootLocals);
                    Errors.m(rootHash, composer, hashKey, composer);
                    ComposerOps.t(modifierKey, composer, rootModifier);
                    // The gap between dots is dimens.e plus 4.
                    RowLayoutPolicy rowPolicy = ImageFactory.a(new SpacingArrangement(dimens.e + 4.0f, new ErrorReporter(6)), ComposeKeys.t, composer, 0);
                    int rowHash = Long.hashCode(composer.T);
                    ScopeValues rowLocals = composer.l();
                    ComposeModifier rowModifier = ComposeUtils.rememberModifier(composer, ModifierCompanion.j);
                    composer.Y();
                    if (composer.S) {
                        composer.k(ComposeNodeKeys.b0);
                    } else {
                        composer.i0();
                    }
                    ComposerOps.t(policyKey, composer, rowPolicy);
                    ComposerOps.t(localsKey, composer, rowLocals);
                    Errors.m(rowHash, composer, hashKey, composer);
                    ComposerOps.t(modifierKey, composer, rowModifier);
                    float size = this.spacing;
                    // Numeric keys passed to V mark groups. The filled and empty branches below
                    // use different keys so their slots never mix.
                    composer.V(-1555267003);
                    // Always four dots; a code longer than four still fills only these four.
                    for (int i = 0; i < 4; i++) {
                        // the next free position (at most the last dot) is highlighted while focused
                        boolean highlighted = ((Boolean) focused.getValue()).booleanValue() && i == Math.min(code.length(), 3);
                        // Dot corners use dimens.g plus 2.
                        CornerShape shape = UnitUtils.b(dimens.g + 2.0f);
                        ComposeModifier sizedModifier = ObjectsUtil.j(PaddingUtils.e(ModifierCompanion.j, size), shape);
                        // The highlighted dot gets border width dimens.h in SwatchJ. The others
                        // get width 1, in SwatchI while focused and SwatchE otherwise.
                        ComposeModifier dotModifier = ComposeUtils.y(ModifierChain.o(ColorPalette.SwatchA, sizedModifier), highlighted ? dimens.h : 1.0f, highlighted ? ColorPalette.SwatchJ : ((Boolean) focused.getValue()).booleanValue() ? ColorPalette.SwatchI : ColorPalette.SwatchE, shape);
                        PointerState dotPolicy = MotionSpecs.c(ComposeKeys.o, false);
                        int dotHash = Long.hashCode(composer.T);
                        ScopeValues dotLocals = composer.l();
                        ComposeModifier dotNodeModifier = ComposeUtils.rememberModifier(composer, dotModifier);
                        ComposerLog.c.getClass();
                        composer.Y();
                        if (composer.S) {
                            composer.k(ComposeNodeKeys.b0);
                        } else {
                            composer.i0();
                        }
                        ComposerOps.t(policyKey, composer, dotPolicy);
                        ComposerOps.t(localsKey, composer, dotLocals);
                        Errors.m(dotHash, composer, hashKey, composer);
                        ComposerOps.t(modifierKey, composer, dotNodeModifier);
                        // Dot i is filled once the code has more than i characters. For example,
                        // code "12" fills dots 0 and 1, and while focused dot 2 is highlighted.
                        if (i < code.length()) {
                            composer.V(-566175100);
                            // The inner fill is 16% of the dot size, e.g. 3.2 for a size of 20.
                            ComposeModifier fillModifier = ObjectsUtil.j(PaddingUtils.e(ModifierCompanion.j, size * 0.16f), UnitUtils.a);
                            MotionSpecs.provideContent(ModifierChain.o(ColorPalette.SwatchH, fillModifier), composer, 0);
                        } else {
                            composer.V(-371482034);
                        }
                        // This closes the branch group, then the dot node. Every V or Y opening
                        // needs its matching p call, or later slots shift.
                        composer.p(false);
                        composer.p(true);
                    }
                    // This closes the loop group and the row node before the content node opens.
                    composer.p(false);
                    composer.p(true);
                    ComposeModifier contentModifier = PaddingUtils.e(ModifierCompanion.j, 1.0f);
                    PointerState contentPolicy = MotionSpecs.c(sourceInput, false);
                    int contentHash = Long.hashCode(composer.T);
                    ScopeValues contentLocals = composer.l();
                    ComposeModifier contentNodeModifier = ComposeUtils.rememberModifier(composer, contentModifier);
                    ComposerLog.c.getClass();
                    composer.Y();
                    if (composer.S) {
                        composer.k(ComposeNodeKeys.b0);
                    } else {
                        composer.i0();
                    }
                    ComposerOps.t(policyKey, composer, contentPolicy);
                    ComposerOps.t(localsKey, composer, contentLocals);
                    Errors.m(contentHash, composer, hashKey, composer);
                    ComposerOps.t(modifierKey, composer, contentNodeModifier);
                    // Only bits 1 to 3 of changed are forwarded to content.
                    content.invoke(composer, changed & 14);
                    // This closes the content node, then the root node.
                    composer.p(true);
                    composer.p(true);
                } else {
                    composer.Q();
                }
                return unit;
            }
            default: {
                ContentScope scope = (ContentScope) receiver;
                UiComposer composer = (UiComposer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                PagerInfo pager = (PagerInfo) this.iconState;
                UnaryFunction callback = (UnaryFunction) this.label;
                IndicatorStyle indicatorStyle = (IndicatorStyle) this.modifierState;
                scope.getClass();
                // Kind 1 tests bits 0 and 4 only, since no content bits were computed for it.
                if (composer.N(changed & 1, (changed & 17) != 16)) {
                    ComposeUtils.pagerIndicators(pager.g, this.spacing, callback, indicatorStyle, composer, 3072);
                } else {
                    composer.Q();
                }
                return unit;
            }
        }
    }

    /**
     * Kind 1: label holds the callback and modifierState the indicator style, unlike kind 0.
     */
    public IconLabelContent(PagerInfo pager, float spacing, UnaryFunction callback, IndicatorStyle indicatorStyle) {
        this.kind = 1;
        this.iconState = pager;
        this.spacing = spacing;
        this.label = callback;
        this.modifierState = indicatorStyle;
    }
}
