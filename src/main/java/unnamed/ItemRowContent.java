package unnamed;

import java.util.List;

/**
 * Composable body for one row of a lazy list: a column holding a clickable card, a progress bar
 * and a title row with the remaining time.
 */
public final class ItemRowContent implements ComposableLambda4 {

    public final List items;
    public final float padding;
    public final DisplayFormatter formatter;
    public final UnaryFunction onItemClick;
    public final List sections;
    public final ThemeColors colors;
    public final Dimens dimens;
    public final TextStyles textStyles;

    public ItemRowContent(List items, float padding, DisplayFormatter formatter, UnaryFunction onItemClick, List sections, ThemeColors colors, Dimens dimens, TextStyles textStyles) {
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
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i;
        ItemScope itemScope = (ItemScope) obj;
        int index = ((Number) obj2).intValue();
        UiComposer composer = (UiComposer) obj3;
        int changed = ((Number) obj4).intValue();
        // Compute the change flags for the scope and index arguments
        int scopeChanged = changed & 6;
        // Bits 6 hold the scope's change state; when they are zero it is unknown, so the composer
        // is asked and 4 (changed) or 2 (same) is merged in.
        if (scopeChanged == 0) {
            i = (composer.changed(itemScope) ? 4 : 2) | changed;
        } else {
            i = changed;
        }
        // Bits 48 do the same for the index, using 32 for changed and 16 for unchanged.
        if ((changed & 48) == 0) {
            i |= composer.changedInt(index) ? 32 : 16;
        }
        // The body is skipped only when bit 1 is clear and the masked flags equal 146, that is,
        // scope and index both reported unchanged.
        if (composer.shouldExecute(i & 1, (i & 147) != 146)) {
            PlaybackRequest item = (PlaybackRequest) this.items.get(index);
            composer.startReplaceGroup(-1384993192);

            SeriesInfo series = item.seriesInfo;
            DisplayFormatter formatter = this.formatter;
            String playbackInfo;
            // Episodes show series title and episode code; other items fall back to a description
            // of their details.
            if (series != null) {
                playbackInfo = series.seriesTitle + " · " + formatter.formatEpisodeCode(series.seasonNumber, series.episodeNumber);
            } else {
                FormatConfig formatConfig = TextFormats.config;
                playbackInfo = TextFormats.describe(item.details);
            }

            float padding = this.padding;
            BaseModifier baseModifier = BaseModifier.EMPTY;
            UiModifier columnModifier = SizeModifiers.width(baseModifier, padding);
            ColumnMeasurePolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(CoroutineLauncher.VERTICAL_TOP, UiConstants.ALIGN_START, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentLocalMap();

            UiModifier materialized = ModifierMaterializer.materialize(composer, columnModifier);
            UiNode.Companion.getClass();
            // Every startReusableNode must be matched by an end; the three end calls below close
            // the card column, the title row and the replace group.
            composer.startReusableNode();

            boolean inserting = composer.inserting;
            NodeConstructor constructor = LayoutNodes.CONSTRUCTOR;
            // A node is created on first composition and reused on recomposition, so the setters
            // below must run in the same order either way.
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            NodeSetter setMeasurePolicy = UiConstants.SET_MEASURE_POLICY;
            Updaters.set(setMeasurePolicy, composer, columnPolicy);
            NodeSetter setLocalMap = UiConstants.SET_LOCAL_MAP;
            Updaters.set(setLocalMap, composer, localMap);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = UiConstants.SET_KEY_HASH;
            Updaters.set(setKeyHash, composer, keyHashValue);
            // Must follow the key hash setter so the node sees its final compound key.
            Updaters.afterKeyHash(composer);

            NodeSetter setModifier = UiConstants.SET_MODIFIER;
            Updaters.set(setModifier, composer, materialized);

            UnaryFunction onItemClick = this.onItemClick;
            // The click lambda is rebuilt only when the callback or the item changes, so an
            // unchanged row keeps the same click instance.
            boolean changedInputs = composer.changed(onItemClick) | composer.changedInstance(item);
            Object remembered = composer.rememberedValue();
            if ((changedInputs || remembered == ComposerSentinels.EMPTY)) {
                remembered = new BoundLambda(3, onItemClick, item);
                composer.updateRememberedValue(remembered);
            }
            ValueSource onClick = (ValueSource) remembered;
            UiModifier itemModifier = SizeModifiers.fillMaxWidth(baseModifier, 1.0f);

            // 16:9 ratio, so a card 320 wide is 180 tall.
            UiModifier heightForWidth = AspectRatios.aspectRatio(itemModifier, 1.7777778f);
            // Only the item equal to the last entry of sections gets the highlight border; an
            // empty sections list yields no highlight.
            boolean isLast = item.equals(ListUtils.lastOrNull(this.sections));

            UiModifier border = isLast ? Borders.highlight(baseModifier, this.colors) : baseModifier;

            Dimens dimens = this.dimens;
            float cornerRadius = dimens.cornerRadius;
            float spacing = dimens.spacing;

            // The trailing integers are change and default masks passed to the composable, and
            // 1.03 is passed next to false among its settings.
            MediaCardComposables.renderAnimatedPanel(onClick, heightForWidth.then(border), null, Shapes.rounded(cornerRadius), CardStyles.DEFAULT, 0L, null, 0.0F, 1.0300000524520874f, false, null, ComposableLambdas.lambda(224761575, new CardContent(playbackInfo, item, dimens, 0), composer), composer, 102260736, 1700);

            RangeUtils.spacer(composer, SizeModifiers.height(baseModifier, spacing));
            MediaCardComposables.renderProgressBar(item.progress(), SizeModifiers.fillMaxWidth(baseModifier, 1.0f), 0.0F, composer, 48, 4);
            RangeUtils.spacer(composer, SizeModifiers.height(baseModifier, spacing / 2.0f));

            VerticalAlignment centerVertically = UiConstants.ALIGN_CENTER_VERTICALLY;
            RowMeasurePolicy measurePolicy = RowLayouts.rowMeasurePolicy(CoroutineLauncher.HORIZONTAL_START, centerVertically, composer, 48);
            int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap rowLocalMap = composer.currentLocalMap();

            UiModifier rowModifier = ModifierMaterializer.materialize(composer, baseModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            Updaters.set(setMeasurePolicy, composer, measurePolicy);
            Updaters.set(setLocalMap, composer, rowLocalMap);
            KeyHashes.applyKeyHash(rowKeyHash, composer, setKeyHash, composer);
            Updaters.set(setModifier, composer, rowModifier);

            TextStyles textStyles = this.textStyles;

            TextStyleSpec textStyle = textStyles.titleStyle;
            long textColor = Palette.PRIMARY_TEXT;
            ComposeHelpers.TextCompose(playbackInfo, new WeightModifier(1.0f, true), textColor, 0L, 0L, null, 0L, 2, false, 1, 0, textStyle, composer, 0, 24960, 110584);

            RangeUtils.spacer(composer, SizeModifiers.width(baseModifier, spacing));
            // Position beyond duration would give a negative value, so it is clamped to zero
            // before formatting.
            long remainingTime = item.duration - item.position;

            if (remainingTime < 0) {
                remainingTime = 0;
            }
            String durationText = formatter.formatDuration(remainingTime);

            TextStyleSpec remainingStyle = textStyles.captionStyle;
            ComposeHelpers.TextCompose(durationText, null, Palette.SECONDARY_TEXT, 0L, 0L, null, 0L, 0, false, 1, 0, remainingStyle, composer, 0, 24576, 114682);
            // Closes the row node, then the column node, then the replace group opened before
            // reading the item.
            composer.end(true);
            composer.end(true);
            composer.end(false);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
