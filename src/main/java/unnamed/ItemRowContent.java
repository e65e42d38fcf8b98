/*
 * Renders one lazy-list entry by index. It looks up a PlaybackRequest in items and builds a label
 * from its episode reference or its title. It then emits a Column node holding a clickable 16:9
 * card, a progress bar, and a Row with the label and the remaining time. Change bits from the
 * composer decide whether the body runs or the group is skipped. The click handler is remembered
 * and rebuilt only when the callback or item changes. Every startReusableNode must be matched by
 * an endNode, and the replace group must be closed, in the order used here.
 */
package unnamed;

import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/**
 * Composable body for one row of a lazy list: a column holding a clickable card, a progress bar
 * and a title row with the remaining time (ContinueWatchingRow's entries).
 */
public final class ItemRowContent implements Function4<LazyItemScope, Integer, Composer, Integer, Unit> {

    public final List items;
    public final float padding;
    public final PlayerStrings formatter;
    public final Function1 onItemClick;
    public final List sections;
    public final ColorPalette colors;
    public final Dimens dimens;
    public final VodType textStyles;

    public ItemRowContent(List items, float padding, PlayerStrings formatter, Function1 onItemClick, List sections, ColorPalette colors, Dimens dimens, VodType textStyles) {
        this.items = items;
        this.padding = padding;
        this.formatter = formatter;
        this.onItemClick = onItemClick;
        this.sections = sections;
        this.colors = colors;
        this.dimens = dimens;
        this.textStyles = textStyles;
    }

    @Override
    public final Unit invoke(LazyItemScope obj, Integer obj2, Composer obj3, Integer obj4) {
        // Collects the caller's change bits plus what the composer reports for each argument.
        int i;
        LazyItemScope itemScope = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        // Compute the change flags for the scope and index arguments
        int scopeChanged = changed & 6;
        // Bits under mask 6 belong to the scope argument; when they are 0 the state is unknown, so
        // the composer is asked, giving 4 for changed and 2 for unchanged.
        if (scopeChanged == 0) {
            i = (composer.changed(itemScope) ? 4 : 2) | changed;
        } else {
            i = changed;
        }
        // The index argument uses the bits under mask 48 in the same way, with 32 for changed and
        // 16 for unchanged.
        if ((changed & 48) == 0) {
            i |= composer.changed(index) ? 32 : 16;
        }
        // If the masked value equals 146, that is scope unchanged (2), index unchanged (16), bit
        // 128 set and bit 1 clear, the composer may skip the body; any other combination runs it.
        if (composer.shouldExecute((i & 147) != 146, i & 1)) {
            // The index comes from the lazy list, so it must be in range for items; get throws
            // otherwise.
            PlaybackRequest item = (PlaybackRequest) this.items.get(index);
            // This key opens the group that endReplaceGroup closes after both nodes end.
            composer.startReplaceGroup(-1384993192);

            SeriesRef series = item.episode;
            PlayerStrings formatter = this.formatter;
            String playbackInfo;
            // For a series named "Show" at season 1, episode 2, the label is "Show · " followed by
            // episodeCode(1, 2); with no episode reference the item's title is used as it stands.
            if (series != null) {
                playbackInfo = series.name + " · " + formatter.episodeCode(series.season, series.episode);
            } else {
                playbackInfo = item.title;
            }

            float padding = this.padding;
            Modifier baseModifier = Modifier.Companion;
            // The column gets a fixed width equal to padding.
            Modifier columnModifier = SizeModifiers.width(baseModifier, padding);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(CoroutineLauncher.twentyNineInt, Alignment.Companion.getStart(), composer, 0);
            // The key hash and composition locals are read before startReusableNode, so they
            // describe this call site; they are then pushed into the node below.
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();

            Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            composer.startReusableNode();

            boolean inserting = composer.getInserting();
            Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
            // On first composition a new layout node is created; on recomposition the existing
            // node is reused and only updated.
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            NodeUpdater.set(setLocalMap, composer, localMap);
            Integer keyHashValue = keyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            NodeUpdater.set(setKeyHash, composer, keyHashValue);

            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            NodeUpdater.set(setModifier, composer, materialized);

            Function1 onItemClick = this.onItemClick;
            // A non-short-circuit OR is used so both change checks always run; each one consumes a
            // composer slot, and skipping the second would shift the slots of later calls.
            boolean changedInputs = composer.changed(onItemClick) | composer.changedInstance(item);
            Object remembered = composer.rememberedValue();
            if ((changedInputs || remembered == Composer.Companion.getEmpty())) {
                // The remembered Function0 is built from the click callback and this item, so a
                // tap reports the item to onItemClick.
                remembered = new BoundLambda(3, onItemClick, item);
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            Modifier itemModifier = SizeKt.fillMaxWidth(baseModifier, 1.0f);

            // The width fills the column, and the height follows from it at a 16:9 ratio
            // (1.7777778).
            Modifier heightForWidth = AspectRatioKt.aspectRatio(itemModifier, 1.7777778f, false);
            // Only the item equal to the last element of sections gets the accent border; if
            // sections is empty, lastOrNull returns null and no border is drawn.
            boolean isLast = item.equals(CollectionsKt.lastOrNull(this.sections));

            Modifier border = isLast ? BackgroundModifiers.border(baseModifier, 2.0F, ColorPalette.Accent, Shapes.rounded(this.dimens.cornerRadius)) : baseModifier;

            Dimens dimens = this.dimens;
            float cornerRadius = dimens.cornerRadius;
            float spacing = dimens.spacing;

            // The card uses the remembered click handler and the sized, optionally bordered
            // modifier; its inner content comes from CardContent, built with the label, the item
            // and the dimens.
            MediaCardComposables.renderAnimatedPanel(onClick, heightForWidth.then(border), null, Shapes.rounded(cornerRadius), ColorPalette.SurfaceVariant, 0L, null, 0.0F, 1.0300000524520874f, false, null, ComposableLambdaKt.rememberComposableLambda(224761575, true, new CardContent(playbackInfo, item, dimens, 0), composer, 54), composer, 102260736, 1700);

            SpacerKt.Spacer(SizeModifiers.height(baseModifier, spacing), composer, 0);
            // After the card comes a full-width progress bar fed by item.progress(), framed by a
            // full spacing gap above it and a half gap below.
            MediaCardComposables.renderProgressBar(item.progress(), SizeKt.fillMaxWidth(baseModifier, 1.0f), 0.0F, composer, 48, 4);
            SpacerKt.Spacer(SizeModifiers.height(baseModifier, spacing / 2.0f), composer, 0);

            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            // The row centers its children vertically; its node nests inside the still-open column
            // node.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(CoroutineLauncher.threeInt, centerVertically, composer, 48);
            int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();

            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, baseModifier);
            // The constructor fetched for the column is reused here; the same create-or-reuse rule
            // applies.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            NodeUpdater.set(setMeasurePolicy, composer, measurePolicy);
            NodeUpdater.set(setLocalMap, composer, rowLocalMap);
            NodeUpdater.set(setKeyHash, composer, rowKeyHash);
            NodeUpdater.set(setModifier, composer, rowModifier);

            VodType textStyles = this.textStyles;

            TextStyle textStyle = textStyles.title;
            long textColor = ColorPalette.TextPrimary;
            // With weight 1 and fill true, the label takes all width left over after the duration
            // text and the spacer.
            TextComposables.text(playbackInfo, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true), textColor, 0L, 0L, 0, 0L, 2, true, 1, 0, textStyle, composer, 0, 0);

            SpacerKt.Spacer(SizeModifiers.width(baseModifier, spacing), composer, 0);
            // The remaining time is dur minus pos, floored at zero; for example, pos 5000 and dur
            // 3000 give -2000, which is clamped to 0 before formatting.
            long remainingTime = item.dur - item.pos;

            if (remainingTime < 0) {
                remainingTime = 0;
            }
            String durationText = CoroutineLauncher.formatDuration(remainingTime);

            TextStyle remainingStyle = textStyles.caption;
            TextComposables.text(durationText, null, ColorPalette.TextSecondary, 0L, 0L, 0, 0L, 0, true, 1, 0, remainingStyle, composer, 0, 0);
            // The first endNode closes the row and the second closes the column; swapping them or
            // dropping one would unbalance the node tree.
            composer.endNode();
            composer.endNode();
            composer.endReplaceGroup();
        } else {
            // When skipped, the previous output for this group is kept unchanged.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
