package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Composable lambda drawing one header row: label or title with item count, plus a status icon.
 */
public final class SeriesHeaderComposable implements SuspendFunction3 {
    public final SeriesHeaderState headerData;
    public final LocalizedStrings strings;
    public final boolean enabled;
    public final Dimens spacing;
    public final List series;
    public final VodType textStyle;
    public final Function1 modifier;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ItemScope itemScope = (ItemScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        itemScope.getClass();
        // When this is false the whole group is skipped and none of the node set-up below runs.
        if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
            SeriesHeaderState state = this.headerData;
            // Linear search for the selected category. With no match, or a null label, the label
            // falls back to strings.getAll().
            Iterator it = state.categories.iterator();
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    if (((Category) next).id.equals(state.selectedCategoryId)) {
                        obj2 = next;
                        break;
                    }
                } else {
                    obj2 = null;
                    break;
                }
            }
            Category category = (Category) obj2;
            LocalizedStrings strings = this.strings;
            String label = category != null ? ModifierUtils.labelFor(category, strings) : null;
            if (label == null) {
                label = strings.getAll();
            }
            SeriesHeaderState headerState = this.headerData;
            RowMeasurePolicy measurePolicy = ImageFactory.rowMeasurePolicy(CoroutineLauncher.start, ComposeKeys.centerVertically, composer, 48);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionContext localMap = composer.currentLocalMap();
            // Top padding is sectionSpacing only when enabled, otherwise 0.
            ComposeModifier rememberModifier = ComposeUtils.rememberModifier(composer, ModifierUtils.padding(ModifierSizing.fillMaxWidth(ModifierCompanion.EMPTY, 1.0f), 0.0f, this.enabled ? this.spacing.sectionSpacing : 0.0f, 0.0f, 0.0f, 13));
            ComposerLog.instance.getClass();
            // This order must be kept: start the node, then create or reuse it, then set policy,
            // local map, key hash and modifier. composer.end(true) must close it.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(ComposeNodeKeys.nodeFactory);
            } else {
                composer.useNode();
            }
            int count;
            ComposerOps.set(ComposeKeys.setMeasurePolicy, composer, measurePolicy);
            ComposerOps.set(ComposeKeys.setLocalMap, composer, localMap);
            ComposerOps.set(ComposeKeys.setCompositeKeyHash, composer, Integer.valueOf(keyHash));
            ComposerOps.syncKeyHash(composer);
            ComposerOps.set(ComposeKeys.setModifier, composer, rememberModifier);
            // A blank title shows the category label. Otherwise the trimmed title is quoted, e.g.
            // "  Drama " becomes "« Drama »". The count is the series size in both cases.
            String str = headerState.title;
            if (TextKt.isBlank(str)) {
                count = this.series.size();
                str = label;
            } else {
                String trimmed = TextKt.trim(str).toString();
                StringBuilder sb = new StringBuilder("« ");
                sb.append(trimmed);
                sb.append(" »");
                count = this.series.size();
                str = sb.toString();
            }
            // The flag is true only for SERIES content.
            String headerText = strings.itemCountLabel(count, str, headerState.contentType == ContentType.SERIES);
            VodType vodType = this.textStyle;
            // Weight 1 lets the text take the remaining width before the status icon.
            ComposeHelpers.TextCompose(headerText, new WeightModifier(1.0f, true), ColorPalette.TextPrimary, 0L, 0L, null, 0L, 2, false, 1, 0, vodType.sectionTitle, composer, 0, 24960, 110584);
            ComposeUtils.statusIcon(headerState.status, this.modifier, composer, 0);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public SeriesHeaderComposable(SeriesHeaderState seriesHeaderState, LocalizedStrings localizedStrings, boolean z, Dimens dimens, List list, VodType vodType, Function1 function1) {
        this.headerData = seriesHeaderState;
        this.strings = localizedStrings;
        this.enabled = z;
        this.spacing = dimens;
        this.series = list;
        this.textStyle = vodType;
        this.modifier = function1;
    }
}
