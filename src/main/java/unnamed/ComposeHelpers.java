/*
 * Composable text helpers on a restart-group composer. provideTextStyle merges a style into the
 * value held by the defaultModifierMaker local and provides the result while a content lambda
 * runs. text and annotatedText resolve defaults and a final color, copy the style, and hand
 * everything to TextLayouts. Each function opens a restart group and packs per-parameter change
 * bits into dirty ints, skipping its body when the composer declines. After closing the group,
 * each stores a block built from its arguments in the returned RestartScope. flags and flags2
 * carry the caller's change bits, and flags3 marks parameters left at their defaults.
 */
package unnamed;

import java.util.Map;

public abstract class ComposeHelpers {
    /**
     * Composition local that provideTextStyle reads through consume and then provides again; its
     * starting value comes from a DefaultModifierFactory, and whatever it holds is cast to
     * TextStyleSpec.
     */
    public static final ProvidableLocal defaultModifierMaker;

    static {
        defaultModifierMaker = new ProvidableLocal(new DefaultModifierFactory(25), 0);
    }

    public static final void provideTextStyle(TextStyleSpec textStyleSpec, ContentLambda shape, UiComposer content, int i) {
        content.startRestartGroup(15327438);
        // Packs change bits over the caller's i: 4 if textStyleSpec changed, else 2, and 32 if
        // shape changed, else 16. Example with i = 0 and nothing changed: 2 | 16 = 18, so i3 & 19
        // equals 18 and the body is skipped. If only the style changed, 4 | 16 = 20, i3 & 19 = 16,
        // and the body runs.
        int i3 = (content.changed(textStyleSpec) ? 4 : 2) | i | (content.changedInstance(shape) ? 32 : 16);
        if (!content.shouldExecute(i3 & 1, (i3 & 19) != 18)) {
            content.skipToGroupEnd();
        } else {
            ProvidableLocal local = defaultModifierMaker;
            TextStyleSpec current;
            // A null or DEFAULT style adds nothing, so the current local value is provided as is;
            // otherwise each part of the current style is merged with the matching part of the
            // passed one.
            if (textStyleSpec != null && !textStyleSpec.equals(TextStyleSpec.DEFAULT)) {
                TextStyleSpec other = (TextStyleSpec) content.consume(local);
                // getClass throws NullPointerException if the local holds null, before any field
                // is read.
                other.getClass();
                current = new TextStyleSpec(other.spanStyle.merge(textStyleSpec.spanStyle), other.paragraphStyle.merge(textStyleSpec.paragraphStyle));
            } else {
                current = (TextStyleSpec) content.consume(local);
                current.getClass();
            }
            // Provides the resolved style through the local while the shape lambda runs; only the
            // shape's change bits (mask 112) go along, plus a fixed 8.
            KeyMapRegistry.provide(local.provides(current), shape, content, (i3 & 112) | 8);
        }
        // With a non-null scope, the restart block is built from the original style, shape and
        // incoming i, not the packed i3.
        RestartScope recomposeScope = content.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = new ModifierComposeBlock(textStyleSpec, shape, i, 1);
        }
    }

    /**
     * Same flow as annotatedText, but for a plain string. Only text, modifier, j, fontStyleValue,
     * i, i2 and textStyleSpec are compared through the composer; the other parameters get no
     * changed() call.
     */
    public static final void text(String text, UiModifier modifier, long j, long j2, long j3, FontStyleValue fontStyleValue, long j4, int i, boolean z, int i2, int i3, TextStyleSpec textStyleSpec, UiComposer composer, int flags, int flags2, int flags3) {
        composer.startRestartGroup(1809465675);
        int dirty = flags;
        if ((flags & 6) == 0) {
            dirty |= composer.changed(text) ? 4 : 2;
        }
        // flags3 bits: 2 for modifier, 4 for color j, 1024 for fontStyleValue, 4096 for i, 16384
        // for i2. A set bit fills that slot with fixed bits instead of a changed() call, and later
        // swaps in the default value.
        int modifierDefault = flags3 & 2;
        UiModifier resolvedModifier = modifier;
        if (modifierDefault != 0) {
            dirty |= 48;
        } else if ((flags & 48) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        int colorDefault = flags3 & 4;
        if (colorDefault != 0) {
            dirty |= 384;
        } else if ((flags & 384) == 0) {
            dirty |= composer.changedLong(j) ? 256 : 128;
        }
        int dirty2 = dirty | 0x36db6c00;
        int fontStyleDefault = flags3 & 1024;
        FontStyleValue resolvedFontStyle = fontStyleValue;
        int dirty3;
        if (fontStyleDefault != 0) {
            dirty3 = flags2 | 6;
        } else if ((flags2 & 6) == 0) {
            dirty3 = flags2 | (composer.changed(fontStyleValue) ? 4 : 2);
        } else {
            dirty3 = flags2;
        }
        int dirty4 = dirty3 | 48;
        int overflowDefault = flags3 & 4096;
        if (overflowDefault != 0) {
            dirty4 = dirty3 | 432;
        } else if ((flags2 & 384) == 0) {
            dirty4 |= composer.changedInt(i) ? 256 : 128;
        }
        int dirty5 = dirty4 | 3072;
        int maxLinesDefault = flags3 & 16384;
        if (maxLinesDefault != 0) {
            dirty5 = dirty4 | 27648;
        } else if ((flags2 & 24576) == 0) {
            dirty5 |= composer.changedInt(i2) ? 16384 : 8192;
        }
        int dirty6 = dirty5 | 0x1b0000;
        if ((flags2 & 0xc00000) == 0) {
            dirty6 |= composer.changed(textStyleSpec) ? 8388608 : 4194304;
        }
        boolean softWrap = true;
        // shouldExecute gets bit 0 of dirty2 and whether either masked dirty word differs from its
        // fixed reference value. When it declines, skipToGroupEnd runs and softWrap keeps z.
        if (composer.shouldExecute(dirty2 & 1, (dirty2 & 0x12492493) != 306783378 || (dirty6 & 0x492493) != 4793490)) {
            composer.startDefaults();
            // With flags bit 0 set and the composer not skipping, the defaults group is skipped:
            // no default is applied and softWrap keeps z.
            if ((flags & 1) != 0 && !composer.getSkipping()) {
                composer.skipToGroupEnd();
                softWrap = z;
            } else {
                // Defaults apply only to slots flagged in flags3, except that j2, j3 and j4 all
                // become TextUnitDefaults.Unspecified and i3 becomes 1 in this branch. A defaulted
                // i becomes 1 and a defaulted i2 becomes Integer.MAX_VALUE.
                if (modifierDefault != 0) {
                    resolvedModifier = BrushDefaults.DefaultBrush;
                }
                if (colorDefault != 0) {
                    j = ColorValue.UNSPECIFIED;
                }
                j2 = TextUnitDefaults.Unspecified;
                if (fontStyleDefault != 0) {
                    resolvedFontStyle = null;
                }
                j4 = j2;
                i2 = maxLinesDefault != 0 ? Integer.MAX_VALUE : i2;
                i3 = 1;
                i = overflowDefault != 0 ? 1 : i;
                j3 = j4;
            }
            composer.endDefaults();
            composer.startReplaceableGroup(-565217106);
            long resolvedColor;
            // A color of 16L counts as unset: the style's own color is tried next, and if that is
            // 16L too, the ContentColorLocal value is used. Example: j = 16L and a style color of
            // 16L end in the local's color.
            if (j != 16L) {
                resolvedColor = j;
            } else {
                composer.startReplaceableGroup(-565216333);
                resolvedColor = textStyleSpec.getColor();
                if (resolvedColor == 16L) {
                    resolvedColor = ((ColorValue) composer.consume(ContentColorLocal.local)).value;
                }
                composer.endReplaceableGroup(false);
            }
            composer.endReplaceableGroup(false);
            // Copies textStyleSpec with the resolved color, units and font style value, using 0
            // when there is no font style; the last argument is a fixed int.
            TextStyleSpec resolvedStyle2 = TextStyleSpec.copy(textStyleSpec, resolvedColor, j2, j3, resolvedFontStyle != null ? resolvedFontStyle.value : 0, j4, 16609104);
            // dirty2 and dirty6 << 6 are masked and ORed with fixed bits to form layoutText's flag
            // argument; 256 goes as its last argument.
            int shifted = dirty6 << 6;
            TextLayouts.layoutText(text, resolvedModifier, resolvedStyle2, i, softWrap, i2, i3, composer,
                    dirty2 & 0x7e | 0xc00 | shifted & 0xe000 | 0x30000 | shifted & 0x380000 | 0xc00000 | dirty2 << 18 & 0x70000000,
                    256);
        } else {
            composer.skipToGroupEnd();
            softWrap = z;
        }
        // The restart block receives the resolved arguments together with the untouched flags,
        // flags2 and flags3.
        RestartScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            final TextStyleSpec originalRunLayoutPlan = textStyleSpec;
            recomposeScope.block = new TextComposeBlock(
                    text,
                    resolvedModifier,
                    j,
                    j2,
                    j3,
                    resolvedFontStyle,
                    j4,
                    i,
                    softWrap,
                    i2,
                    i3,
                    originalRunLayoutPlan,
                    flags,
                    flags2,
                    flags3
            );
        }
    }

    /**
     * Like text, but for a KeyName. It also compares z and carries an inline-content map and an
     * onLayout function. It subcomposes the KeyName with a holder whose span color comes from
     * ColorEntryLocal, then passes the result to TextLayouts.layoutContent.
     */
    public static final void annotatedText(KeyName keyName, UiModifier modifier, long j, long j2, long j3, FontStyleValue fontStyleValue, long j4, int i, boolean z, int i2, int i3, Map map, UnaryFunction function1, TextStyleSpec textStyleSpec, UiComposer composer, int flags, int flags2, int flags3) {
        composer.startRestartGroup(292247417);
        int dirty = flags;
        if ((flags & 6) == 0) {
            dirty |= composer.changed(keyName) ? 4 : 2;
        }
        int modifierDefault = flags3 & 2;
        UiModifier resolvedModifier = modifier;
        if (modifierDefault != 0) {
            dirty |= 48;
        } else if ((flags & 48) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        int colorDefault = flags3 & 4;
        if (colorDefault != 0) {
            dirty |= 384;
        } else if ((flags & 384) == 0) {
            dirty |= composer.changedLong(j) ? 256 : 128;
        }
        int dirty2 = dirty | 0x36db6c00;
        int fontStyleDefault = flags3 & 1024;
        FontStyleValue resolvedFontStyle = fontStyleValue;
        int dirty3;
        if (fontStyleDefault != 0) {
            dirty3 = flags2 | 6;
        } else if ((flags2 & 6) == 0) {
            dirty3 = flags2 | (composer.changed(fontStyleValue) ? 4 : 2);
        } else {
            dirty3 = flags2;
        }
        int dirty4 = dirty3 | 48;
        int overflowDefault = flags3 & 4096;
        if (overflowDefault != 0) {
            dirty4 = dirty3 | 432;
        } else if ((flags2 & 384) == 0) {
            dirty4 |= composer.changedInt(i) ? 256 : 128;
        }
        // flags3 bit 8192 marks z as defaulted; unlike in text, z is compared here and defaults to
        // true.
        int softWrapDefault = flags3 & 8192;
        if (softWrapDefault != 0) {
            dirty4 |= 3072;
        } else if ((flags2 & 3072) == 0) {
            dirty4 |= composer.changedBoolean(z) ? 2048 : 1024;
        }
        int maxLinesDefault = flags3 & 16384;
        if (maxLinesDefault != 0) {
            dirty4 |= 24576;
        } else if ((flags2 & 24576) == 0) {
            dirty4 |= composer.changedInt(i2) ? 16384 : 8192;
        }
        int dirty5 = dirty4 | 0xdb0000;
        if ((flags2 & 0x6000000) == 0) {
            dirty5 |= composer.changed(textStyleSpec) ? 67108864 : 33554432;
        }
        UnaryFunction resolvedOnLayout;
        Map resolvedInlineContent;
        if (composer.shouldExecute(dirty2 & 1, (dirty2 & 0x12492493) != 306783378 || (0x2492493 & dirty5) != 38347922)) {
            composer.startDefaults();
            if ((flags & 1) != 0 && !composer.getSkipping()) {
                composer.skipToGroupEnd();
                resolvedInlineContent = map;
                resolvedOnLayout = function1;
            } else {
                resolvedModifier = modifierDefault != 0 ? BrushDefaults.DefaultBrush : resolvedModifier;
                if (colorDefault != 0) {
                    j = ColorValue.UNSPECIFIED;
                }
                j2 = TextUnitDefaults.Unspecified;
                if (fontStyleDefault != 0) {
                    resolvedFontStyle = null;
                }
                if (overflowDefault != 0) {
                    i = 1;
                }
                z = softWrapDefault != 0 ? true : z;
                i2 = maxLinesDefault != 0 ? Integer.MAX_VALUE : i2;
                // The default onLayout function is created once and cached in the composer's
                // remembered slot, so later compositions read it back instead of allocating a new
                // one.
                Object rememberedComposer = composer.rememberedValue();
                if (rememberedComposer == Sentinels.EMPTY) {
                    rememberedComposer = new ComposeLambda(15);
                    composer.updateRememberedValue(rememberedComposer);
                }
                resolvedOnLayout = (UnaryFunction) rememberedComposer;
                j4 = j2;
                // Whenever defaults are applied, inline content becomes EmptyMaps.EMPTY and
                // onLayout the remembered function; the passed map and function1 are kept only on
                // the skip paths.
                resolvedInlineContent = EmptyMaps.EMPTY;
                i3 = 1;
                j3 = j4;
            }
            composer.endDefaults();
            composer.startReplaceableGroup(1676919644);
            long resolvedColor;
            if (j != 16L) {
                resolvedColor = j;
            } else {
                composer.startReplaceableGroup(1676920417);
                resolvedColor = textStyleSpec.getColor();
                if (resolvedColor == 16L) {
                    resolvedColor = ((ColorValue) composer.consume(ContentColorLocal.local)).value;
                }
                composer.endReplaceableGroup(false);
            }
            composer.endReplaceableGroup(false);
            // The TextStyleHolder is rebuilt only when the ColorEntryLocal color changed or the
            // slot is still empty, so its identity stays stable otherwise.
            long color = ((ColorEntry) composer.consume(ColorEntryLocal.local)).value;
            boolean changed = composer.changedLong(color);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Sentinels.EMPTY) {
                rememberedValue = new TextStyleHolder(
                        new SpanSpec(color, 0L, null, null, null, null, null, 0L, null, null, null, 0L, TextAlignDefaults.Unspecified, null, 61438),
                        null, null, null
                );
                composer.updateRememberedValue(rememberedValue);
            }
            TextStyleHolder holder = (TextStyleHolder) rememberedValue;
            // (dirty2 & 14) == 4 means keyName was reported changed; either that or a changed
            // holder forces a new subcompose, otherwise the remembered KeyName is reused.
            boolean changed2 = (dirty2 & 14) == 4 | composer.changed(holder);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed2 || rememberedValue2 == Sentinels.EMPTY) {
                rememberedValue2 = keyName.subcompose(new SubcomposeLambda(0, holder));
                composer.updateRememberedValue(rememberedValue2);
            }
            KeyName resolvedEntry = (KeyName) rememberedValue2;
            TextStyleSpec resolvedStyle2 = TextStyleSpec.copy(textStyleSpec, resolvedColor, j2, j3, resolvedFontStyle != null ? resolvedFontStyle.value : 0, j4, 16609104);
            int shifted = dirty5 << 6;
            // The subcomposed resolvedEntry is laid out instead of keyName; its flag arguments are
            // masked and shifted out of dirty2 and dirty5.
            TextLayouts.layoutContent(resolvedEntry, resolvedModifier, resolvedStyle2, resolvedOnLayout, i, z, i2, i3, resolvedInlineContent, composer,
                    dirty2 & 0x70 | dirty5 >> 12 & 0x1c00 | shifted & 0xe000 | shifted & 0x70000 | shifted & 0x380000 | shifted & 0x1c00000
                    | shifted & 0xe000000, dirty2 >> 9 & 0xe);
        } else {
            composer.skipToGroupEnd();
            resolvedInlineContent = map;
            resolvedOnLayout = function1;
        }
        // As in text, the restart block gets the resolved values, including the defaulted map and
        // onLayout function.
        RestartScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            final TextStyleSpec originalContentLayoutPlan = textStyleSpec;
            recomposeScope.block = new ContentComposeBlock(
                    keyName,
                    resolvedModifier,
                    j,
                    j2,
                    j3,
                    resolvedFontStyle,
                    j4,
                    i,
                    z,
                    i2,
                    i3,
                    resolvedInlineContent,
                    resolvedOnLayout,
                    originalContentLayoutPlan,
                    flags,
                    flags2,
                    flags3
            );
        }
    }
}
