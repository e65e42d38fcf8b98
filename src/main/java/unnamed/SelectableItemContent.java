package unnamed;

/**
 * Row content for one selectable item. When enabled, it adds a title block before the shared rows
 * and shows two action sheets; otherwise it shows a single sheet that fills the row by weight.
 */
public final class SelectableItemContent implements SuspendFunction3 {
    public final State detailState;
    public final boolean enabled;
    public final ScrollState onClick;
    public final State subtitleState;
    public final State titleState;
    public final State valueState;
    public final LocalizedStrings item;
    public final VodType colors;
    public final Dimens dimens$delegate;
    public final float spacing;
    public final Icon leadingIcon;
    public final Icon trailingIcon;

    public SelectableItemContent(boolean enabled, LocalizedStrings item, VodType vodColorScheme, Dimens dimens, float spacing, Icon icon, Icon icon2, ScrollState scrollState, State state, State state2, State state3, State state4) {
        this.enabled = enabled;
        this.item = item;
        this.colors = vodColorScheme;
        this.dimens$delegate = dimens;
        this.spacing = spacing;
        this.leadingIcon = icon;
        this.trailingIcon = icon2;
        this.onClick = scrollState;
        this.titleState = state;
        this.subtitleState = state2;
        this.valueState = state3;
        this.detailState = state4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Dimens dimens = this.dimens$delegate;
        float f = dimens.sectionSpacing;
        float f2 = dimens.itemSpacing;
        RowScope rowScope = (RowScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        rowScope.getClass();
        // Bits 1-2 carry the change state of rowScope. When the caller left them at zero, they are
        // filled in here: 4 if rowScope changed, 2 if it did not.
        int i = (intValue & 6) == 0 ? (composer.changed(rowScope) ? 4 : 2) | intValue : intValue;
        // The body is skipped only when the composer permits it and the flags report no change ((i
        // & 19) == 18).
        if (composer.shouldExecute(i & 1, (i & 19) != 18)) {
            // Gap below each tooltip row is 80% of sectionSpacing; for example, 10 gives 8.
            float f3 = 0.8f * f;
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            EmptyMarker obj4 = ComposerImpl.Empty;
            if (this.enabled) {
                // Each branch uses its own group key, and the empty else group keeps the group
                // count equal, so the slot table can tell which branch was composed before.
                composer.startReplaceableGroup(1705055615);
                ComposeHelpers.TextCompose(this.item.getTitle(), null, ColorPalette.Label, 0L, 0L, null, 0L, 0, false, 0, 0, this.colors.label, composer, 0, 0, 131066);
                RangeUtils.emitGroupContent(composer, PaddingUtils.spacing(modifier, f2));
                String str = (String) this.titleState.getValue();
                Object rememberedValue = composer.rememberedValue();
                // Created only on the first composition; later passes reuse the stored reader.
                if (rememberedValue == obj4) {
                    rememberedValue = new StateReader(this.titleState, 17);
                    composer.updateRememberedValue(rememberedValue);
                }
                // True only when rowScope was flagged as changed (bits equal 4). In that case the
                // icon provider, which captures rowScope, is rebuilt.
                boolean z = (i & 14) == 4;
                Object rememberedValue2 = composer.rememberedValue();
                if (z || rememberedValue2 == obj4) {
                    rememberedValue2 = new IconProvider(rowScope, this.leadingIcon, 0);
                    composer.updateRememberedValue(rememberedValue2);
                }
                ComposeUtils.tooltipBox(str, (Function1) rememberedValue, null, null, (Function1) rememberedValue2, false, this.spacing, composer, 48, 44);
                RangeUtils.emitGroupContent(composer, PaddingUtils.spacing(modifier, f3));
                // Case mapping uses the item's own locale, not the device default.
                String uppercase = this.item.getSubtitle().toUpperCase(this.item.getLocale());
                uppercase.getClass();
                ComposeHelpers.TextCompose(uppercase, null, ColorPalette.Label, 0L, 0L, null, 0L, 0, false, 0, 0, this.colors.overline, composer, 0, 0, 131066);
                RangeUtils.emitGroupContent(composer, PaddingUtils.spacing(modifier, f2));
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(1705543803);
                composer.endGroup(false);
            }
            String str2 = (String) this.subtitleState.getValue();
            Object rememberedValue3 = composer.rememberedValue();
            if (rememberedValue3 == obj4) {
                rememberedValue3 = new StateReader(this.subtitleState, 18);
                composer.updateRememberedValue(rememberedValue3);
            }
            boolean z2 = (i & 14) == 4;
            Object rememberedValue4 = composer.rememberedValue();
            if (z2 || rememberedValue4 == obj4) {
                rememberedValue4 = new IconProvider(rowScope, this.trailingIcon, 1);
                composer.updateRememberedValue(rememberedValue4);
            }
            // The leading icon goes into this row, and the trailing icon goes into the value row
            // below.
            ComposeUtils.tooltipBox(str2, (Function1) rememberedValue3, null, this.leadingIcon, (Function1) rememberedValue4, false, this.spacing, composer, 3120, 36);
            RangeUtils.emitGroupContent(composer, PaddingUtils.spacing(modifier, f3));
            String uppercase2 = this.item.getSecondaryTitle().toUpperCase(this.item.getLocale());
            uppercase2.getClass();
            ComposeHelpers.TextCompose(uppercase2, null, ColorPalette.Label, 0L, 0L, null, 0L, 0, false, 0, 0, this.colors.overline, composer, 0, 0, 131066);
            RangeUtils.emitGroupContent(composer, PaddingUtils.spacing(modifier, f2));
            String str3 = (String) this.valueState.getValue();
            Object rememberedValue5 = composer.rememberedValue();
            if (rememberedValue5 == obj4) {
                rememberedValue5 = new StateReader(this.valueState, 19);
                composer.updateRememberedValue(rememberedValue5);
            }
            ComposeUtils.tooltipBox(str3, (Function1) rememberedValue5, null, this.trailingIcon, null, false, this.spacing, composer, 3120, 52);
            RangeUtils.emitGroupContent(composer, PaddingUtils.spacing(modifier, f));
            ScrollState scrollState = this.onClick;
            ReadableState state2 = this.detailState;
            if (this.enabled) {
                composer.startReplaceableGroup(1706085714);
                // Sheets are spaced 4 beyond itemSpacing; for example, 8 gives 12.
                RowPolicy rowPolicy = RowLayout.measurePolicy(new SpacedArrangement(4.0f + f2, new AlignmentFunction(6)), ComposeKeys.ContentAlignment, composer, 0);
                int hashCode = Long.hashCode(composer.compoundKeyHash);
                CompositionContext compositionContext = composer.getCompositionContext();
                Modifier m = ComposeUtils.rememberModifier(composer, modifier);
                ComposerLog.log.getClass();
                // Whether this pass inserts or updates decides between creating a new node and
                // reusing the existing one. The setters below must follow in this order.
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(ComposeNodeKeys.NodeFactory);
                } else {
                    composer.useNode();
                }
                ComposerOps.set(ComposeKeys.SetMeasurePolicy, composer, rowPolicy);
                ComposerOps.set(ComposeKeys.SetCompositionLocals, composer, compositionContext);
                ComposerOps.set(ComposeKeys.SetCompositeKeyHash, composer, Integer.valueOf(hashCode));
                ComposerOps.reconcile(composer);
                ComposerOps.set(ComposeKeys.SetModifier, composer, m);
                String primaryLabel = this.item.getPrimaryLabel();
                // A plain | is used so that both change checks always run, since each one reads
                // its own slot.
                boolean changedInstance = composer.changedInstance(this.item) | composer.changed(scrollState);
                Object rememberedValue6 = composer.rememberedValue();
                if (changedInstance || rememberedValue6 == obj4) {
                    // The final number selects the action variant. The order of the state
                    // arguments differs between variants 0, 1 and 2.
                    rememberedValue6 = new ItemAction(scrollState, this.item, this.titleState, this.subtitleState, this.valueState, state2, 0);
                    composer.updateRememberedValue(rememberedValue6);
                }
                IconSpec iconSpec = Icons.SPEC;
                SectionSheets.renderSectionSheet(primaryLabel, (ValueSource) rememberedValue6, null, Icons.getPrimaryIcon(), null, true, false, null, false, composer, 196608, 468);
                String secondaryLabel = this.item.getDetail();
                boolean changedInstance2 = composer.changedInstance(this.item) | composer.changed(scrollState);
                Object rememberedValue7 = composer.rememberedValue();
                if (changedInstance2 || rememberedValue7 == obj4) {
                    rememberedValue7 = new ItemAction(scrollState, this.item, this.titleState, state2, this.subtitleState, this.valueState, 1);
                    composer.updateRememberedValue(rememberedValue7);
                }
                SectionSheets.renderSectionSheet(secondaryLabel, (ValueSource) rememberedValue7, null, (PaintStyle) Icons.SECONDARY_ICON.getValue(), null, false, false, null, false, composer, 0, 500);
                // The first endGroup closes the node opened by startNode, and the second closes
                // the replaceable group.
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(1706521388);
                String label2 = this.item.getLabel();
                Modifier fillByWeight = PaddingUtils.fillByWeight(modifier, 1.0f);
                boolean changedInstance3 = composer.changedInstance(this.item) | composer.changed(scrollState);
                Object rememberedValue8 = composer.rememberedValue();
                if (changedInstance3 || rememberedValue8 == obj4) {
                    rememberedValue8 = new ItemAction(scrollState, this.item, this.subtitleState, this.valueState, state2, this.titleState, 2);
                    composer.updateRememberedValue(rememberedValue8);
                }
                SectionSheets.renderSectionSheet(label2, (ValueSource) rememberedValue8, fillByWeight, null, null, true, false, null, false, composer, 196992, 472);
                composer.endGroup(false);
            }
            // A null detail value adds nothing. Otherwise, id is shown in the positive or negative
            // color depending on the boolean held in name.
            QueryParam queryParam = (QueryParam) state2.getValue();
            if (queryParam == null) {
                composer.startReplaceableGroup(1706785011);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(1706785012);
                String str4 = (String) queryParam.id;
                boolean booleanValue = ((Boolean) queryParam.name).booleanValue();
                RangeUtils.emitGroupContent(composer, PaddingUtils.spacing(modifier, f2 + 2.0f));
                ComposeHelpers.TextCompose(str4, null, booleanValue ? ColorPalette.Positive : ColorPalette.Negative, 0L, 0L, null, 0L, 0, false, 0, 0, this.colors.body, composer, 0, 0, 131066);
                composer.endGroup(false);
            }
        } else {
            // When skipped, the output from the previous composition is kept as is.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
