package unnamed;

/**
 * Kind 1 of the first commit's IconLabelContent, moved here verbatim when IconLabelContent became
 * the PIN field's dots: a composable body that draws pager indicators. Nothing in the tree
 * creates it, and PagerInfo, IndicatorStyle and ComposeUtils.pagerIndicators are missing, so it
 * stays out of the build.
 */
public final class PagerIndicatorContent implements TernaryFunction {
    public final Object iconState;
    public final Object label;
    public final float spacing;
    public final Object modifierState;

    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        UnitValue unit = UnitValue.INSTANCE;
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

    /**
     * Kind 1: label holds the callback and modifierState the indicator style, unlike kind 0.
     */
    public PagerIndicatorContent(PagerInfo pager, float spacing, UnaryFunction callback, IndicatorStyle indicatorStyle) {
        this.iconState = pager;
        this.spacing = spacing;
        this.label = callback;
        this.modifierState = indicatorStyle;
    }
}
