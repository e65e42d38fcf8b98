/*
 * Composes one list row: a horizontal node with a leading icon, a spacer and a column of text. The
 * row's modifier caps its width, adds a remembered key handler, a shadow, a background, a border
 * and padding scaled from the scope's maximum width. Focus, the lock flag and the status subtype
 * decide which icon and which text lines appear; each case runs in its own replace group. The
 * caller's change bits decide whether the body runs or the group is skipped.
 */
package unnamed;

public final class ListItemContent implements TripleArgFunction {
    public final ItemFocusState item;
    /**
     * Used both as a key for the remembered key handler and as the color input given to withAlpha
     * for the focused background and border.
     */
    public final long itemId;
    public final ItemShape itemTint;
    public final boolean isLocked;
    /**
     * Its runtime class picks the icon and text branch: IdleStatus, PendingStatus, ErrorStatus,
     * TimedStatus, TimedLevelStatus or any other.
     */
    public final PlayerRef status;
    public final VodType colors;
    public final Dimens layout;
    public final LocalizedStrings strings;
    public final String title;

    public ListItemContent(final ItemFocusState item, final long itemId, final ItemShape itemTint, final boolean isLocked, final PlayerRef status, final VodType colors, final Dimens layout, final LocalizedStrings strings, final String title) {
        this.item = item;
        this.itemId = itemId;
        this.itemTint = itemTint;
        this.isLocked = isLocked;
        this.status = status;
        this.colors = colors;
        this.layout = layout;
        this.strings = strings;
        this.title = title;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        final SizedScope scope = (SizedScope)o;
        final UiComposer composer = (UiComposer)o2;
        int changed = (Integer)o3;
        scope.getClass();
        // When neither bit of 0x6 is set, the scope's change state is not yet known, so it is
        // computed here: 4 if the composer reports the scope changed, 2 otherwise.
        if ((changed & 0x6) == 0x0) {
            changed |= composer.changed(scope) ? 4 : 2;
        }
        // The second argument is false only when bits 0x12 are set and bit 0x10's partner 0x1 is
        // clear; for example, changed = 0x12 gives false. A false result from shouldExecute sends
        // control to skipToGroupEnd.
        if (composer.shouldExecute(changed & 0x1, (changed & 0x13) != 0x12)) {
            // Sizes below are fractions of this width. With a maximum width of 100, the start
            // padding is 14, the end padding 50, the icon 72 and the spacer 24.
            final float n = scope.maxWidth();
            final ModifierNodeChain sized = PaddingUtils.sizeIn(PaddingUtils.base, 0.0f, 900.0f, 1);
            final ItemFocusState item = this.item;
            final boolean itemChanged = composer.changedInstance(item);
            final long itemId = this.itemId;
            final boolean invalid = itemChanged | composer.changedLong(itemId);
            Object k = composer.rememberedValue();
            // A new ActionWrapper is built only when the item instance or itemId changed, or when
            // nothing was remembered yet (EMPTY). Otherwise the earlier handler is reused.
            if (invalid || k == EmptyMarker.EMPTY) {
                k = new ActionWrapper(item, itemId, 1);
                composer.updateRememberedValue(k);
            }
            final ModifierNodeChain h = KeyEventsKt.onKeyEvent(sized, (Callback)k);
            final ItemShape itemTint = this.itemTint;
            final ModifierNodeChain withShadow = ObjectsUtil.withShadow(h, itemTint);
            final boolean focused = item.focused;
            // A focused row draws its background and 1-wide border from itemId with alpha 0.08 and
            // 0.7. An unfocused row uses the fixed palette background and border colors.
            final ModifierNodeChain padded = PaddingModifiers.padding(ComposeUtils.withBorderColor(StatusWidgets.background(focused ? ColorValue.withAlpha(0.08f, itemId) : ColorPalette.itemBackground, withShadow), 1.0f, focused ? ColorValue.withAlpha(0.7f, itemId) : ColorPalette.itemBorder, itemTint), n * 0.14f, 0.0f, n * 0.5f, 0.0f, 10);
            final BrushSpec u = ComposeKeys.centerVertically;
            final RowMeasurePolicy a = ImageFactory.rowMeasurePolicy(CoroutineLauncher.threeInt, u, composer, 48);
            final int t2 = Long.hashCode(composer.compoundKeyHash);
            final CompositionContext l = composer.currentLocals();
            final ModifierNodeChain rememberModifier = ComposeUtils.rememberModifier(composer, padded);
            final ComposerLog c = ComposerLog.INSTANCE;
            c.getClass();
            composer.startReusableNode();
            final boolean s = composer.inserting;
            final ComposeNodeFactory u2 = ComposeNodeKeys.nodeFactory;
            // While inserting, a new node is created; on recomposition the existing node is
            // reused. The setters that follow then apply the measure policy, locals, key hash and
            // modifier to it.
            if (s) {
                composer.createNode(u2);
            }
            else {
                composer.useNode();
            }
            final NodeSetter setMeasurePolicy = ComposeKeys.setMeasurePolicy;
            ComposerOps.set(setMeasurePolicy, composer, a);
            final NodeSetter setLocals = ComposeKeys.setLocals;
            ComposerOps.set(setLocals, composer, l);
            final Integer value3 = t2;
            final NodeSetter setKeyHash = ComposeKeys.setKeyHash;
            ComposerOps.set(setKeyHash, composer, value3);
            ComposerOps.reconcile(composer);
            final NodeSetter setModifier = ComposeKeys.setModifier;
            ComposerOps.set(setModifier, composer, rememberModifier);
            final float n4 = n * 0.72f;
            final PlayerRef status = this.status;
            float f1;
            // Icon choice: an unfocused row shows the default icon; a focused locked row shows the
            // lock icon; focused with IdleStatus shows the default icon in accent colors; any
            // other focused row shows the active icon. Each branch has a distinct group key.
            if (!focused) {
                composer.startReplaceGroup(-1620339048);
                final IconCatalog catalog = AppIcons.catalog;
                final IconImage icon = (IconImage)AppIcons.defaultIcon.getValue();
                // Both branches set f1 to 1.0; it serves as the title scale when the layout is
                // compact.
                f1 = 1.0f;
                IconView.drawIcon(icon, ColorPalette.iconTint, ColorPalette.primaryText, n4, null, composer, 0, 16);
                composer.end(false);
            }
            else {
                f1 = 1.0f;
                if (this.isLocked) {
                    composer.startReplaceGroup(-1620335891);
                    final IconCatalog catalog = AppIcons.catalog;
                    IconView.drawIcon((IconImage)AppIcons.lockIcon.getValue(), ColorPalette.lockedTint, ColorValue.neutral, n4, null, composer, 384, 16);
                    composer.end(false);
                }
                else if (status instanceof IdleStatus) {
                    composer.startReplaceGroup(-1620332397);
                    final IconCatalog catalog = AppIcons.catalog;
                    IconView.drawIcon((IconImage)AppIcons.defaultIcon.getValue(), ColorPalette.primaryText, ColorPalette.iconOnAccent, n4, null, composer, 0, 16);
                    composer.end(false);
                }
                else {
                    composer.startReplaceGroup(-1620329357);
                    IconView.drawIcon((IconImage)AppIcons.activeIcon.getValue(), ColorPalette.primaryText, ColorPalette.iconOnAccent, n4, null, composer, 0, 16);
                    composer.end(false);
                }
            }
            final float n5 = n * 0.24f;
            final ModifierChain i = ModifierChain.EMPTY;
            // The spacer between icon and text is 0.24 of the maximum width.
            RangeUtils.emitGroupContent(composer, PaddingUtils.size(i, n5));
            final VodType colors = this.colors;
            final TextStyleSet sectionTitle = colors.sectionTitle;
            final long b2 = sectionTitle.spanStyle.fontSize;
            final Dimens layout = this.layout;
            // The text scale is 1.3 for a non-compact layout and 1.0 for a compact one.
            final float n7 = !layout.isCompact() ? 1.3f : f1;
            LongUtils.requireSpecified(b2);
            // The new font size is the section title size times the scale, packed with the
            // original bits under mask 0xFF00000000. For example, a size of 20 becomes 26 when the
            // layout is not compact.
            final TextStyleSet a2 = TextStyleSet.copy(sectionTitle, 0L, LongUtils.pack(TextUnits.valueOf(b2) * n7, b2 & 0xFF00000000L), null, null, 0L, 0L, null, 16777213);
            // The text column node is emitted with the same create-or-reuse pattern as the row.
            final PainterState a3 = PainterFactory.columnMeasurePolicy(CoroutineLauncher.twentyNineInt, ComposeKeys.start, composer, 6);
            final int t3 = Long.hashCode(composer.compoundKeyHash);
            final CompositionContext l2 = composer.currentLocals();
            final ModifierNodeChain rememberModifier2 = ComposeUtils.rememberModifier(composer, i);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(u2);
            }
            else {
                composer.useNode();
            }
            ComposerOps.set(setMeasurePolicy, composer, a3);
            ComposerOps.set(setLocals, composer, l2);
            Errors.applyKeyHash(t3, composer, setKeyHash, composer);
            ComposerOps.set(setModifier, composer, rememberModifier2);
            final LocalizedStrings strings = this.strings;
            // An unfocused row shows the locked title in emphasized weight, then a three-part
            // description. Only the middle part gets primaryText color and emphasized weight.
            if (!focused) {
                composer.startReplaceGroup(-1758517647);
                final String q = strings.lockedTitle();
                final TextStyleSet title2 = colors.title;
                final FontWeightValue q2 = FontWeightValue.emphasized;
                final TextStyleSet a4 = TextStyleSet.copy(title2, 0L, 0L, q2, null, 0L, 0L, null, 16777211);
                ComposeHelpers.text(q, null, ColorPalette.titleText, 0L, 0L, null, 0L, 0, false, 1, 0, a4, composer, 0, 24576, 114682);
                final AnnotatedTextBuilder builder = new AnnotatedTextBuilder();
                builder.append(strings.descriptionPrefix());
                final int f = builder.pushStyle(new SpanStyleSpec(ColorPalette.primaryText, 0L, q2, null, null, null, null, 0L, null, null, null, 0L, null, null, 65530));
                try {
                    builder.append(strings.descriptionHighlight());
                }
                finally {
                    // The style is popped in finally, so it is closed even if descriptionHighlight
                    // throws.
                    builder.pop(f);
                }
                builder.append(strings.descriptionSuffix());
                final AnnotatedText annotatedText = builder.build();
                ComposeHelpers.annotatedText(annotatedText, null, ColorPalette.bodyText, 0L, 0L, null, 0L, 2, false, 1, 0, null, null, colors.label, composer, 0, 24960, 241658);
                composer.end(false);
            }
            else {
                final String title = this.title;
                String k2 = null;
                StatusLevel level = null;
                if (status instanceof PendingStatus) {
                    composer.startReplaceGroup(-1757683685);
                    final PendingStatus pending = (PendingStatus)status;
                    final Number amount = pending.amount;
                    // A null amount leaves k2 null, and pendingMessage receives null for the
                    // formatted value.
                    if (amount != null) {
                        k2 = strings.formatValue(amount.longValue());
                    }
                    final String message = strings.pendingMessage(title, k2);
                    final long statusText = ColorPalette.statusText;
                    StatusWidgets.caption(message, statusText, composer, 0);
                    final String detail = pending.active ? strings.pendingActive() : strings.pendingInactive();
                    final TextStyleSet sectionTitle2 = colors.sectionTitle;
                    final long b3 = sectionTitle2.spanStyle.fontSize;
                    // The detail text scales the section title size by 0.95 when compact and 1.12
                    // otherwise; a size of 20 gives 19 or 22.4.
                    final float n8 = layout.isCompact() ? 0.95f : 1.12f;
                    LongUtils.requireSpecified(b3);
                    ComposeHelpers.text(detail, null, statusText, 0L, 0L, null, 0L, 2, false, 1, 0, TextStyleSet.copy(sectionTitle2, 0L, LongUtils.pack(TextUnits.valueOf(b3) * n8, b3 & 0xFF00000000L), null, null, 0L, 0L, null, 16777213), composer, 0, 24960, 110586);
                    composer.end(false);
                }
                else if (status instanceof ErrorStatus) {
                    composer.startReplaceGroup(-1756939375);
                    // An error shows a caption built from the title, followed by the hint in the
                    // scaled title style a2.
                    final String message = strings.errorMessage(title);
                    final long statusText = ColorPalette.statusText;
                    StatusWidgets.caption(message, statusText, composer, 0);
                    ComposeHelpers.text(strings.errorHint(), null, statusText, 0L, 0L, null, 0L, 0, false, 1, 0, a2, composer, 0, 24576, 114682);
                    composer.end(false);
                }
                else {
                    final boolean timed = status instanceof TimedStatus;
                    // A status that is neither timed kind shows only the title, in up to two
                    // lines.
                    if (!timed && !(status instanceof TimedLevelStatus)) {
                        composer.startReplaceGroup(-1755894489);
                        ComposeHelpers.text(title, null, ColorPalette.primaryText, 0L, 0L, null, 0L, 2, false, 1, 0, a2, composer, 0, 24960, 110586);
                        composer.end(false);
                    }
                    else {
                        composer.startReplaceGroup(-1756637404);
                        // The value comes from whichever timed class matched; a level is present
                        // only for TimedLevelStatus.
                        final long value = timed ? ((TimedStatus)status).value : ((TimedLevelStatus)status).value;
                        final TimedLevelStatus levelStatus = status instanceof TimedLevelStatus ? ((TimedLevelStatus)status) : null;
                        if (levelStatus != null) {
                            level = levelStatus.level;
                        }
                        long swatch;
                        // Value color: WARNING uses highlightTint and CRITICAL uses lockedTint; a
                        // null level or any other level uses primaryText.
                        if (level == null) {
                            swatch = ColorPalette.primaryText;
                        }
                        else {
                            switch (level) {
                                case WARNING:
                                    swatch = ColorPalette.highlightTint;
                                    break;
                                case CRITICAL:
                                    swatch = ColorPalette.lockedTint;
                                    break;
                                default:
                                    swatch = ColorPalette.primaryText;
                                    break;
                            }
                        }
                        StatusWidgets.caption(strings.timedMessage(title), ColorValue.withAlpha(0.85f, ColorPalette.primaryText), composer, 0);
                        ComposeHelpers.text(strings.formatValue(value), null, swatch, 0L, 0L, null, 0L, 0, false, 1, 0, a2, composer, 0, 24576, 114682);
                        composer.end(false);
                    }
                }
            }
            // The first end closes the text column node and the second closes the row node,
            // matching the two startReusableNode calls.
            composer.end(true);
            composer.end(true);
        }
        else {
            // Reached when shouldExecute returns false; the group is skipped and nothing is
            // emitted.
            composer.skipToGroupEnd();
        }
        return NoResult.INSTANCE;
    }
}
