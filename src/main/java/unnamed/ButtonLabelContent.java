/*
 * Draws a button's icon, label and subtitle in one of two layouts chosen by kind. Kind 0 lays out
 * a padded full-width row holding the icon and a column of title and subtitle. Every other kind
 * emits one centered container that stacks the icon, the label and an optional subtitle. Both
 * layouts scale sizes from spacing and pick colors from the enabled flag. Each layout node is
 * emitted the same way: start a reusable node, create or reuse it, then set measure policy,
 * locals, key hash and modifier before drawing children.
 */
package unnamed;

public final class ButtonLabelContent implements ContentFunction4 {
    /**
     * Selects the layout in invoke: 0 gives the row form, any other value the centered form.
     */
    public final int kind;
    public final boolean enabled;
    public final IconSource shape;
    public final float spacing;
    public final String label;
    public final VodType colors;
    public final String subtitle;

    public ButtonLabelContent(float spacing, boolean enabled, IconSource shape, VodType vodType, String label, String subtitle, int kind) {
        this.kind = kind;
        this.spacing = spacing;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = vodType;
        this.label = label;
        this.subtitle = subtitle;
    }

    /**
     * Arguments arrive untyped: a Transformer modifier, a Boolean that is only null-checked, the
     * composer and an int of change flags; a wrong type fails with ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        UnitValue unit = UnitValue.INSTANCE;
        ComposeNodeFactory composeNodeFactory = ComposeNodeKeys.NODE_FACTORY;
        ColorPalette colorPalette = ColorPalette.INSTANCE;
        VodType vodType = this.colors;
        boolean zBooleanValue = this.enabled;
        float f = this.spacing;
        switch (kind) {
            case 0: {
                Transformer modifierT = (Transformer) obj;
                ((Boolean) obj2).getClass();
                UiComposer composer = (UiComposer) obj3;
                int iIntValue = (Integer) obj4;
                modifierT.getClass();
                // Runs the body unless the composer allows skipping; bit 1 of the flags goes in
                // first, and the second argument is false only when the bits under mask 129 equal
                // exactly 128.
                if (composer.shouldExecute(iIntValue & 1, (iIntValue & 129) != 128)) {
                    // All sizes scale with spacing: at spacing 100 the padding is 12, the icon 22
                    // and the gap between title and subtitle 2.5.
                    ModifierChain paddedModifier = ModifierUtils.padding(PaddingUtils.FILL_MAX_WIDTH, 0.12f * f);
                    ArrangementSpec arrangement = CoroutineLauncher.SPACED_ARRANGEMENT;
                    AlignmentSpec alignment = ComposeKeys.ALIGN_START;
                    PainterState rowPolicy = PainterFactory.measurePolicy(arrangement, alignment, composer, 6);
                    int iHashCode$iv$iv = Long.hashCode(composer.compoundKeyHash);
                    LocalsMap currentCompositionLocalMap$iv$iv = composer.currentLocals();
                    ModifierChain modifierModifier$iv$iv = ComposeUtils.materializeModifier(composer, paddedModifier);
                    UiNodeDefaults.INSTANCE.getClass();
                    composer.startReusableNode();
                    // On first composition the node is created from the factory; on recomposition
                    // the existing node is used instead.
                    if (composer.inserting) {
                        composer.createNode(composeNodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater setMeasurePolicy = ComposeKeys.SET_MEASURE_POLICY;
                    ComposerOps.update(setMeasurePolicy, composer, rowPolicy);
                    NodeUpdater setLocals = ComposeKeys.SET_LOCALS;
                    ComposerOps.update(setLocals, composer, currentCompositionLocalMap$iv$iv);
                    NodeUpdater setKeyHash = ComposeKeys.SET_KEY_HASH;
                    ComposerOps.update(setKeyHash, composer, Integer.valueOf(iHashCode$iv$iv));
                    ComposerOps.updateCompositeKey(composer);
                    NodeUpdater setModifier = ComposeKeys.SET_MODIFIER;
                    ComposerOps.update(setModifier, composer, modifierModifier$iv$iv);
                    BoxGraphics.drawIcon(this.shape, null, PaddingUtils.size(colorPalette, f * 0.22f), zBooleanValue ? SwatchF.SwatchA : SwatchF.SwatchF, composer, 48);
                    // Opens the text column inside the row with the same node sequence, its
                    // modifier being the palette itself rather than a padded chain.
                    PainterState columnPolicy = PainterFactory.measurePolicy(CoroutineLauncher.TOP_ARRANGEMENT, alignment, composer, 0);
                    int columnHashCode = Long.hashCode(composer.compoundKeyHash);
                    LocalsMap columnLocals = composer.currentLocals();
                    ModifierChain columnModifier = ComposeUtils.materializeModifier(composer, colorPalette);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(composeNodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposerOps.update(setMeasurePolicy, composer, columnPolicy);
                    ComposerOps.update(setLocals, composer, columnLocals);
                    // Does in one call what the row does with a key-hash update followed by
                    // updateCompositeKey.
                    KeyHashUtils.setCompositeKeyHash(columnHashCode, composer, setKeyHash, composer);
                    ComposerOps.update(setModifier, composer, columnModifier);
                    TextStyleSet titleStyle = vodType.title;
                    long titleColor = zBooleanValue ? SwatchF.SwatchA : SwatchF.SwatchH;
                    ComposeHelpers.TextCompose(this.label, null, titleColor, 0L, 0L, null, 0L, 2, false, 1, 0, titleStyle, composer, 0, 24960, 110586);
                    RangeUtils.emitGroupContent(composer, PaddingUtils.height(colorPalette, f * 0.025f));
                    TextStyleSet bodyStyle = vodType.body;
                    // The disabled subtitle uses SwatchI; enabled, it is SwatchA at 0.78 alpha,
                    // dimmer than the SwatchA title.
                    long subtitleColor = zBooleanValue ? ColorUtils.withAlpha(0.78f, SwatchF.SwatchA) : SwatchF.SwatchI;
                    ComposeHelpers.TextCompose(this.subtitle, null, subtitleColor, 0L, 0L, null, 0L, 2, false, 1, 0, bodyStyle, composer, 0, 24960, 110586);
                    // The first endGroup closes the column and the second the row; dropping either
                    // leaves the composer's groups unbalanced.
                    composer.endGroup(true);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Transformer modifierT = (Transformer) obj;
                ((Boolean) obj2).getClass();
                UiComposer composer = (UiComposer) obj3;
                int iIntValue = (Integer) obj4;
                modifierT.getClass();
                // When neither bit under mask 6 is set, the composer is asked whether the modifier
                // changed: 4 marks changed, 2 unchanged. Example: flags 0 with an unchanged
                // modifier become 2, and 2 & 131 = 2, not 130, so the body runs.
                if ((iIntValue & 6) == 0) {
                    iIntValue |= composer.changed(modifierT) ? 4 : 2;
                }
                if (composer.shouldExecute(iIntValue & 1, (iIntValue & 131) != 130)) {
                    PainterState contentBinding3 = PainterFactory.measurePolicy(CoroutineLauncher.CENTER_ARRANGEMENT, ComposeKeys.ALIGN_CENTER, composer, 54);
                    int iHashCode$iv$iv = Long.hashCode(composer.compoundKeyHash);
                    LocalsMap currentCompositionLocalMap$iv$iv = composer.currentLocals();
                    // Centers the container with BOX_CENTER and pads it horizontally by 0.06 of
                    // spacing, e.g. 6 at spacing 100; the icon then measures 13 and the gap below
                    // it 3.5.
                    ModifierChain modifierModifier$iv$iv = ComposeUtils.materializeModifier(composer, ModifierUtils.paddingSymmetric(modifierT.create(ComposeKeys.BOX_CENTER), f * 0.06f, 0.0f, 2));
                    UiNodeDefaults.INSTANCE.getClass();
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(composeNodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposerOps.update(ComposeKeys.SET_MEASURE_POLICY, composer, contentBinding3);
                    ComposerOps.update(ComposeKeys.SET_LOCALS, composer, currentCompositionLocalMap$iv$iv);
                    ComposerOps.update(ComposeKeys.SET_KEY_HASH, composer, Integer.valueOf(iHashCode$iv$iv));
                    ComposerOps.updateCompositeKey(composer);
                    ComposerOps.update(ComposeKeys.SET_MODIFIER, composer, modifierModifier$iv$iv);
                    // Enabled draws the icon in SwatchF and disabled in SwatchH, while the label
                    // below is SwatchH either way.
                    BoxGraphics.drawIcon(this.shape, null, PaddingUtils.size(colorPalette, f * 0.13f), zBooleanValue ? SwatchF.SwatchF : SwatchF.SwatchH, composer, 48);
                    RangeUtils.emitGroupContent(composer, PaddingUtils.height(colorPalette, f * 0.035f));
                    String str = this.label;
                    long j = SwatchF.SwatchH;
                    TextStyleSet textStyleSet = vodType.bodyStrong;
                    TextStyleHolder holder = new TextStyleHolder(3);
                    ComposeHelpers.TextCompose(str, null, j, 0L, 0L, holder, 0L, 2, false, 2, 0, textStyleSet, composer, 0, 24960, 109562);
                    String str2 = this.subtitle;
                    // The two replace groups carry different keys, so a present subtitle and an
                    // absent one occupy different groups; the absent branch still opens and closes
                    // an empty group.
                    if (str2 != null) {
                        composer.startReplaceGroup((-1102822171));
                        TextStyleSet textStyleSet2 = vodType.caption;
                        ComposeHelpers.TextCompose(str2, null, SwatchF.SwatchI, 0L, 0L, new TextStyleHolder(3), 0L, 2, false, 1, 0, textStyleSet2, composer, 0, 24960, 109562);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup((-1102667016));
                        composer.endGroup(false);
                    }
                    // Closes the centered container node opened by startReusableNode.
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
