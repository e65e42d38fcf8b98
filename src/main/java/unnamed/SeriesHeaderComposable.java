/*
 * Each call either skips, when the composer allows it, or emits one full-width row node by hand.
 * The composer creates or reuses the node, then sets its measure policy, composition locals, key
 * hash and modifier before the children run. The heading uses the selected category's label, or
 * strings.getAll() when none applies, and a non-blank title replaces it inside guillemets.
 * strings.r3 receives the series count, that text and whether the content type is SERIES.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

/**
 * Composable lambda drawing one header row: label or title with item count, plus a status icon
 * (the browse grid's first, full-width item).
 */
public final class SeriesHeaderComposable implements Function3<LazyGridItemScope, Composer, Integer, Unit> {
    public final SeriesHeaderState headerData;
    public final LocalizedStrings strings;
    public final boolean enabled;
    public final Dimens spacing;
    public final List series;
    public final VodType textStyle;
    public final Function1 modifier;

    @Override
    public final Unit invoke(LazyGridItemScope obj, Composer obj2, Integer obj3) {
        Object found;
        LazyGridItemScope itemScope = (LazyGridItemScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        itemScope.getClass();
        // A flag value with bit 4 set and bit 0 clear, e.g. 16, gives false and lets the composer
        // skip; 17 or 0 gives true and forces execution.
        if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
            SeriesHeaderState state = this.headerData;
            // Linear search for the first category whose id equals selectedCategoryId; each id is
            // dereferenced, so none may be null.
            Iterator it = state.categories.iterator();
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    if (((Category) next).id.equals(state.selectedCategoryId)) {
                        found = next;
                        break;
                    }
                } else {
                    found = null;
                    break;
                }
            }
            Category category = (Category) found;
            LocalizedStrings strings = this.strings;
            String label = category != null ? category.label : null;
            // Reached both when nothing matched and when the matching category has a null label.
            if (label == null) {
                label = strings.getAll();
            }
            SeriesHeaderState headerState = this.headerData;
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(CoroutineLauncher.threeInt, Alignment.Companion.getCenterVertically(), composer, 48);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            // Top padding is the spacing only when enabled, otherwise 0.
            Modifier rememberModifier = ComposedModifierKt.materializeModifier(composer, Paddings.sides(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 0.0f, this.enabled ? this.spacing.spacing : 0.0f, 0.0f, 0.0f));
            // Opens the row's node group, which must be closed by endNode below; the skip path
            // bypasses the whole node block.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            int count;
            // These setters run after the node exists, whether it was just created or reused.
            NodeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
            NodeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            NodeUpdater.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(keyHash));
            NodeUpdater.set(ComposeUiNode.Companion.getSetModifier(), composer, rememberModifier);
            String str = headerState.title;
            // Example: title "  Drama " becomes "« Drama »", while a blank title such as "  "
            // falls back to the category label; the count is the series list size either way.
            if (StringsKt.isBlank(str)) {
                count = this.series.size();
                str = label;
            } else {
                String trimmed = StringsKt.trim((CharSequence) str).toString();
                StringBuilder sb = new StringBuilder("« ");
                sb.append(trimmed);
                sb.append(" »");
                count = this.series.size();
                str = sb.toString();
            }
            // The boolean is true only for ContentType.SERIES.
            String headerText = strings.r3(count, str, headerState.contentType == ContentType.SERIES);
            VodType vodType = this.textStyle;
            // Weight 1 with fill true makes the text take all the width the icon leaves over.
            TextComposables.text(headerText, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true), ColorPalette.TextPrimary, 0L, 0L, 0, 0L, 2, false, 1, 0, vodType.sectionTitle, composer, 0, 0);
            // Emitted after the text, so the icon sits at the row's end.
            ComposeUtils.statusIcon(headerState.status, this.modifier, composer, 0);
            composer.endNode();
        } else {
            // A skipped composition keeps the previous row unchanged.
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
