package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Three-argument lambda that picks its body by kind. Kinds 0 to 3 are composable bodies taking
 * (content, composer, change flags); the default applies a settings change.
 */
public final class ComposeLambda2 implements Function3 {

    public final int kind;

    public final Object first;
    public final Object second;
    public final Object third;

    public ComposeLambda2(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        int kind = this.kind;
        final NodeFactory node = LayoutNodes.nodeFactory;
        final ModifierCompanion modifier = ModifierCompanion.INSTANCE;
        Unit unit = Unit.INSTANCE;
        final Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                Dimens dimens = (Dimens) first;
                String value = (String) second;
                String placeholder = (String) third;
                ContentLambda content = (ContentLambda) object;
                Composer composer = (Composer) object2;
                int changed = (Integer) object3;
                // When neither bit 2 nor bit 4 is set, the content's change state is unknown, so
                // the composer is asked: 4 means changed, 2 means unchanged.
                if ((changed & 6) == 0) {
                    changed |= composer.changedInstance(content) ? 4 : 2;
                }
                // The body runs unless the masked flags equal 18; otherwise the whole group is
                // skipped.
                if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                    Modifier sized = ModifierSizes.size(modifier, dimens.largeSize * 0.8F, dimens.smallSpacing + 4.0F);
                    MeasurePolicy policy = Boxes.measurePolicy(UiConstants.boxAlignment, false);
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    LocalMap locals = composer.currentLocals();
                    Modifier materialized = Modifiers.materialize(composer, sized);
                    // A node is created on first insertion and reused afterwards; the setters
                    // below update it, and endGroup(true) closes it.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(node);
                    } else {
                        composer.useNode();
                    }
                    Updaters.set(UiConstants.setMeasurePolicy, composer, policy);
                    Updaters.set(UiConstants.setLocals, composer, locals);
                    Integer integer = hashCode;
                    Updaters.set(UiConstants.setKeyHash, composer, integer);
                    Updaters.reconcile(composer);
                    Updaters.set(UiConstants.setModifier, composer, materialized);
                    // the placeholder is shown only while the value is empty
                    if (value.length() == 0 && placeholder != null) {
                        // Both branches open a replace group, each with its own key, so switching
                        // between showing and hiding the placeholder keeps the group structure
                        // aligned.
                        composer.startReplaceGroup(-1013878340);
                        TextStyleSet body = ((TextStyles) composer.consume(Locals.typography)).body;
                        // The placeholder is drawn in the secondary text colour at 70% alpha.
                        ComposeHelpers.TextCompose(placeholder, null, ColorUtils.withAlpha(0.7F, ColorPalette.secondaryText), 0L, 0L, null, 0L, 0, false, 1, 0, body, composer, 0, 24576,
                                114682);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(-1013745877);
                        composer.endGroup(false);
                    }
                    // Only the content's own change bits (0xe) are passed on.
                    content.invoke(composer, changed & 0xe);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 1: {
                Dimens dimens = (Dimens) first;
                UnitLabel unitLabel = (UnitLabel) second;
                TextStyles styles = (TextStyles) third;
                Composer composer = (Composer) object2;
                int changed = (Integer) object3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // Row of a progress spinner and a label, at most largeSize tall.
                    Modifier bounded = ModifierSizes.heightIn(modifier, 0.0F, dimens.largeSize, 1);
                    VerticalAlignment alignment = UiConstants.rowAlignment;
                    RowMeasurePolicy policy = Rows.measurePolicy(CoroutineLauncher.startArrangement, alignment, composer, 48);
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    LocalMap locals = composer.currentLocals();
                    Modifier materialized = Modifiers.materialize(composer, bounded);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(node);
                    } else {
                        composer.useNode();
                    }
                    Updaters.set(UiConstants.setMeasurePolicy, composer, policy);
                    Updaters.set(UiConstants.setLocals, composer, locals);
                    Integer integer = hashCode;
                    Updaters.set(UiConstants.setKeyHash, composer, integer);
                    Updaters.reconcile(composer);
                    Updaters.set(UiConstants.setModifier, composer, materialized);
                    long accent = ColorPalette.accent;
                    ProgressIndicators.circular(ModifierDimensions.size(modifier, dimens.iconSize), accent, 2.0F, 0L, 0, 0.0F, composer, 384, 56);
                    RangeUtils.spacer(composer, ModifierDimensions.width(modifier, dimens.smallSpacing));
                    String label = unitLabel.getLabel();
                    TextStyleSet body = styles.body;
                    ComposeHelpers.TextCompose(label, null, ColorPalette.secondaryText, 0L, 0L, null, 0L, 0, false, 0, 0, body, composer, 0, 0, 131066);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 2: {
                ItemStats stats = (ItemStats) first;
                String s = (String) second;
                TextStyles type = (TextStyles) third;
                Composer composer = (Composer) object2;
                int changed = (Integer) object3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    final Number f = stats.score;
                    final String k = stats.extraTag;
                    final List d = stats.tags;
                    final Number g = stats.count;
                    // Every optional part opens its own replace group even when it draws nothing,
                    // so the group layout stays the same whichever values are present.
                    if (f == null) {
                        composer.startReplaceGroup(-2017740379);
                    } else {
                        composer.startReplaceGroup(-2017740378);
                        FlowUtil.ratingBar(f.floatValue(), composer, 0);
                    }
                    composer.endGroup(false);
                    if (g == null) {
                        composer.startReplaceGroup(-2017698095);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(-2017698094);
                        String valueOf = String.valueOf(g.intValue());
                        TextStyleSet g2 = type.body;
                        ComposeHelpers.TextCompose(valueOf, null, ColorPalette.primaryText, 0L, 0L, null, 0L, 0, false, 0, 0, g2, composer, 0, 0, 131066);
                        composer.endGroup(false);
                    }
                    if (s == null) {
                        composer.startReplaceGroup(-2017608164);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(-2017608163);
                        // A divider separates the count from the text only when both are present.
                        if (g != null) {
                            composer.startReplaceGroup(-1016016631);
                            FlowUtil.divider(composer, 0);
                        } else {
                            composer.startReplaceGroup(-1431739682);
                        }
                        composer.endGroup(false);
                        TextStyleSet g2 = type.body;
                        ComposeHelpers.TextCompose(s, null, ColorPalette.primaryText, 0L, 0L, null, 0L, 0, false, 0, 0, g2, composer, 0, 0, 131066);
                        composer.endGroup(false);
                    }
                    // One divider comes before the tags whenever there is a tag or an extra tag.
                    // tags must not be null.
                    if (d.isEmpty() && k == null) {
                        composer.startReplaceGroup(-2017416552);
                    } else {
                        composer.startReplaceGroup(-757814769);
                        FlowUtil.divider(composer, 0);
                    }
                    composer.endGroup(false);
                    composer.startReplaceGroup(-757813826);
                    Iterator iterator = d.iterator();
                    while (iterator.hasNext()) {
                        FlowUtil.tag((String) iterator.next(), composer, 0);
                    }
                    composer.endGroup(false);
                    if (k == null) {
                        composer.startReplaceGroup(-2017346617);
                    } else {
                        composer.startReplaceGroup(-2017346616);
                        FlowUtil.tag(k, composer, 0);
                    }
                    composer.endGroup(false);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 3: {
                TextStyles type3 = (TextStyles) first;
                String s1 = (String) second;
                String s2 = (String) third;
                Composer composer = (Composer) object2;
                int changed = (Integer) object3;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // With the scaling below, a 20sp title is drawn at 34sp.
                    TextStyleSet b = type3.title;
                    long k2 = b.spanStyle.fontSize;

                    LongUtils.checkArithmetic(k2);

                    // title enlarged to 1.7 times its font size, keeping the unit bits
                    final TextStyleSet textStyleSet = TextStyleSet.copy(b, 0L, LongUtils.pack(TextUnitMath.valueOf(k2) * 1.7F, 0xFF00000000L & k2), null, null, 0L, 0L, null, 16777213);
                    ComposeHelpers.TextCompose(s1, null, ColorPalette.primaryText, 0L, 0L, null, 0L, 0, false, 0, 0, textStyleSet, composer, 0, 0, 131066);
                    RangeUtils.spacer(composer, ModifierDimensions.height(modifier, ((Dimens) composer.consume(Locals.dimens)).smallSpacing));
                    TextStyleSet body = type3.body;
                    ComposeHelpers.TextCompose(s2, null, ColorPalette.secondaryText, 0L, 0L, null, 0L, 0, false, 0, 0, body, composer, 0, 0, 131066);
                }
                else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            default: {
                SettingsState settingsState = (SettingsState) first;
                State state = (MutableState) second;
                MutableState state2 = (MutableState) third;
                SettingEntry entry = (SettingEntry) object;
                String s3 = (String) object2;
                Boolean flag = (Boolean) object3;
                // a change is applied directly when enabled, otherwise kept as pending
                if ((Boolean) state.getValue()) {
                    ((Function3) settingsState.onChange).invoke(entry, s3, flag);
                }
                else {
                    // A new pending change replaces any earlier one.
                    state2.setValue(new ValueTriple(entry, s3, flag));
                }
            }
        }

        return unit;
    }
}
