package unnamed;

/**
 * Centered, padded row with an optional tinted icon and optional label text. An icon without a
 * label gets no spacer.
 */
public final class LabeledBoxContent implements ContentFunction4 {
    public final Dimens padding;
    public final PaintStyle icon;
    public final StopEntry tint;
    public final long defaultColor;
    public final String label;

    public LabeledBoxContent(Dimens dimens, PaintStyle paintStyle, StopEntry stopEntry, long defaultColor, String str) {
        this.padding = dimens;
        this.icon = paintStyle;
        this.tint = stopEntry;
        this.defaultColor = defaultColor;
        this.label = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Transformer scope = (Transformer) obj;
        ((Boolean) obj2).getClass();
        Composer composer = (Composer) obj3;
        int changed = (Integer) obj4;
        scope.getClass();
        // When the caller gave no information about scope, record whether it changed (4) or not
        // (2) so the skip check below sees it.
        if ((changed & 6) == 0) {
            changed |= composer.changed(scope) ? 4 : 2;
        }
        if (composer.shouldExecute(changed & 1, (changed & 0x83) != 130)) {
            Modifier modifier = scope.create(ComposeKeys.center);
            Dimens dimens = this.padding;
            float horizontal = dimens.paddingHorizontal;
            float vertical = dimens.paddingVertical;
            Modifier modifierE = ModifierUtils.padding(modifier, horizontal, vertical);
            VerticalAlignment alignment = ComposeKeys.centerVertically;
            RowPolicy rowPolicy = TableKt.rowMeasurePolicy(Arrangements.horizontal, alignment, composer, 54);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionContext compositionContextL = composer.currentLocals();
            Modifier modifierZ = ComposeUtils.materialize(composer, modifierE);
            UiNode.Companion.getClass();
            composer.startReusableNode();
            // A node is created while inserting; otherwise the existing one is reused.
            if (composer.inserting) {
                composer.createNode(LayoutNodeFactory.factory);
            } else {
                composer.useNode();
            }
            // Properties go onto the node just entered, before its children are composed.
            ComposerOps.set(ComposeKeys.setMeasurePolicy, composer, rowPolicy);
            ComposerOps.set(ComposeKeys.setLocals, composer, compositionContextL);
            Integer keyHashValue = keyHash;
            ComposerOps.set(ComposeKeys.setKeyHash, composer, keyHashValue);
            ComposerOps.updateKeyHash(composer);
            ComposerOps.set(ComposeKeys.setModifier, composer, modifierZ);
            PaintStyle paintStyle = this.icon;
            long j = this.defaultColor;
            String str = this.label;
            if (paintStyle != null) {
                composer.startReplaceGroup(731462227);
                StopEntry stopEntry = this.tint;
                // The icon uses tint when set, else the same defaultColor as the label.
                long j2 = stopEntry != null ? stopEntry.value : j;
                float iconSize = dimens.iconSize;
                ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                BoxGraphics.drawIcon(paintStyle, str, PaddingUtils.size(modifierCompanion, iconSize), j2, composer, 0);
                if (str != null) {
                    composer.startReplaceGroup(-669135973);
                    // The gap between icon and label is the vertical padding plus 2.
                    RangeUtils.spacer(composer, PaddingUtils.width(modifierCompanion, vertical + 2.0F));
                } else {
                    composer.startReplaceGroup(731665525);
                }
                // The first end closes the spacer group, the second the icon group.
                composer.end(false);
                composer.end(false);
            } else {
                composer.startReplaceGroup(731679413);
                composer.end(false);
            }
            if (str != null) {
                composer.startReplaceGroup(731731555);
                ComposeHelpers.text(str, null, j, 0L, 0L, null, 0L, 2, false, 1, 0, ((VodType) composer.consume(LocalDimens.textStyles)).bodyStrong, composer, 0, 24960, 110586);
                composer.end(false);
            } else {
                composer.startReplaceGroup(731854997);
                composer.end(false);
            }
            // end(true) closes the node opened by startReusableNode.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
