/*
 * The settings screen's composables: the section tabs, the playlists, subscription, parental,
 * player, language and licence sections and their parts. They share one protocol: a packed
 * changed int gives each parameter a three-bit field, and callers shift their own fields into the
 * layout of the callee. Cached objects come from composer.rememberedValue() and are rebuilt and
 * handed to composer.updateRememberedValue() when that returns Composer.Companion.getEmpty() or a
 * key check returns true. The library members R8 had merged into this class are in
 * AppUtilsLibrary.
 */
package unnamed;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.window.AndroidDialog_androidKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

/**
 * Only static composables and helpers; no instance is needed.
 */
public final class AppUtils {
    /**
     * Draws a section header. The title comes from sectionTitle for the given section and is
     * styled with the page title style of LocalDimens.textStyles. It is followed by a Spacer as
     * high as dimens.spacing. No parameter is checked through the composer, so the caller's
     * changed value is the only flag input.
     */
    public static final void SectionHeader(final SettingsSection section, Composer composer, final int changed) {
        composer = composer.startRestartGroup(-666652496);
        // Every caller here passes 6. Then changed & 1 is 0 and changed & 3 is 2, so the first
        // argument is false. A value with bit 0 set (7 & 3 = 3) or bit 1 clear (4 & 3 = 0) makes
        // it true.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            String title = sectionTitle(section, composer);
            TextStyle style = ((VodType) composer.consume(LocalDimens.textStyles)).pageTitle;
            TextComposables.text(title, null, ColorPalette.TextPrimary, 0L, 0L, 0, 0L, 0, true, 0, 0, style, composer, 0, 0);
            float spacing = ((Dimens) composer.consume(LocalDimens.dimensions)).spacing;
            SpacerKt.Spacer(SizeModifiers.height(Modifier.Companion, spacing), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        // This closing step recurs at the end of every UI function here. When endRestartGroup
        // returns a scope, it receives a block that calls the function again with the original
        // arguments, and the caller's changed with bit 0 set, not the locally computed dirty.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                SectionHeader(section, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Draws a bordered card: a header row with the uppercased title and an optional trailing
     * piece, a spacer, then the content. Defaults bits: 2 selects modifier Modifier.Companion, 4
     * selects trailing null, 8 selects highlighted false, and 0x10 selects titleColor
     * ColorPalette.TextSecondary.
     */
    public static final void TextButton(final String title, Modifier modifier, Function2<Composer, Integer, Unit> trailing,
            boolean highlighted, long titleColor, final Function3<ColumnScope, Composer, Integer, Unit> content,
            Composer composer, final int changed, final int defaults) {
        composer = composer.startRestartGroup(-1234182542);
        int dirty;
        // The fields are title bits 1–3, modifier 4–6, trailing 7–9, highlighted 10–12, titleColor
        // 13–15 and content 16–18. A field the caller left at zero is filled from a composer
        // check. The check writes the upper code (4, 32, 256, 2048, 16384, 131072) when it returns
        // true and the lower code (2, 16, 128, 1024, 8192, 65536) when false. A field the caller
        // already set is left alone.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        Modifier currentModifier = modifier;
        // A defaulted parameter gets both low bits of its field, 0x30 for modifier. Because 0x30
        // contains the lower code 0x10, a defaulted argument looks the same as a false check in
        // the test below.
        if (modifierDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        int trailingDefault = defaults & 4;
        Function2<Composer, Integer, Unit> currentTrailing = trailing;
        if (trailingDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(trailing) ? 256 : 128;
        }
        int highlightedDefault = defaults & 8;
        if (highlightedDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(highlighted) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            // titleColor is handled differently from the other defaults. Its default is not marked
            // with 0x6000. Instead the && skips composer.changed and writes 8192, the lower code.
            // A caller-set field (bits 13–14) gets nothing added.
            dirty |= (defaults & 0x10) == 0 && composer.changed(titleColor) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(content) ? 131072 : 65536;
        }
        // The mask 0x12493 keeps bit 0 and the lower-code bit of each of the six fields, and 74898
        // is 0x12492. The first argument is therefore false only when bit 0 is clear and every
        // field holds its lower code or the default marking. A single upper code, such as title at
        // 4, makes it true.
        if (composer.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            composer.startDefaults();
            // With bit 0 of changed set and the defaults valid, no defaults are applied. modifier,
            // trailing and highlighted keep the passed values. Otherwise each requested default is
            // substituted here, before any drawing reads it.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier.Companion;
                }
                if (trailingDefault != 0) {
                    currentTrailing = null;
                }
                if (highlightedDefault != 0) {
                    highlighted = false;
                }
                if ((defaults & 0x10) != 0) {
                    titleColor = ColorPalette.TextSecondary;
                }
            }
            composer.endDefaults();
            final Dimens dimens = (Dimens) composer.consume(LocalDimens.dimensions);
            RoundedCornerShape shape = Shapes.rounded(dimens.cornerRadius);
            Modifier clipped = ClipKt.clip(currentModifier, shape);
            Modifier withBackground = BackgroundModifiers.background(ColorPalette.SurfaceVariant, clipped);
            // A highlighted card gets a 2.0 border in the accent, otherwise 1.0 in the outline
            // colour. The same shape, built from dimens.cornerRadius, is used for clipping and for
            // the outline, so both follow one radius.
            float borderWidth = highlighted ? 2.0F : 1.0F;
            Modifier bordered = BackgroundModifiers.border(withBackground, borderWidth,
                    highlighted ? ColorPalette.Accent : ColorPalette.Outline, shape);
            float padding = dimens.spacing;
            // The horizontal padding is 1.1 × dimens.spacing and the vertical one dimens.spacing.
            // With spacing = 10 they are 11 and 10.
            Modifier padded = Paddings.symmetric(bordered, 1.1F * padding, padding);
            final Function2<Composer, Integer, Unit> shownTrailing = currentTrailing;
            final long shownTitleColor = titleColor;
            ColumnKt.Column(padded, Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(),
                    (column, c, columnChanged) -> {
                        // The header row fills the width and is at least 1.4 × dimens.iconSize
                        // high; iconSize = 20 gives 28.
                        Modifier headerModifier = SizeModifiers.heightIn(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F),
                                dimens.iconSize * 1.4F, Float.NaN);
                        RowKt.Row(headerModifier, Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(),
                                (row, rc, rowChanged) -> {
                                    // Uppercasing uses the Locale from strings.locale(), not the
                                    // JVM default, so the header follows whatever locale that
                                    // object reports. An empty title stays empty.
                                    String upperTitle = title.toUpperCase(((LocalizedStrings) rc.consume(LocalStrings.key)).locale());
                                    TextStyle titleStyle = ((VodType) rc.consume(LocalDimens.textStyles)).overline;
                                    TextComposables.text(upperTitle, row.weight(Modifier.Companion, 1.0F, true), shownTitleColor,
                                            0L, 0L, 0, 0L, 0, true, 0, 0, titleStyle, rc, 0, 0);
                                    // Distinct keys mark the absent and the present trailing
                                    // piece. Both branches are followed by the same
                                    // endReplaceGroup.
                                    if (shownTrailing == null) {
                                        rc.startReplaceGroup(-569322207);
                                    } else {
                                        rc.startReplaceGroup(535824096);
                                        shownTrailing.invoke(rc, 0);
                                    }
                                    rc.endReplaceGroup();
                                    return Unit.INSTANCE;
                                }, c, 0, 0);
                        SpacerKt.Spacer(SizeModifiers.height(Modifier.Companion, dimens.smallSpacing), c, 0);
                        content.invoke(column, c, 6);
                        return Unit.INSTANCE;
                    }, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The saved block receives currentModifier and currentTrailing, which hold the
            // substituted defaults when substitution ran, and the caller's own changed and
            // defaults.
            final Modifier savedModifier = currentModifier;
            final Function2<Composer, Integer, Unit> savedTrailing = currentTrailing;
            final boolean savedHighlighted = highlighted;
            final long savedTitleColor = titleColor;
            scope.updateScope((c, f) -> {
                TextButton(title, savedModifier, savedTrailing, savedHighlighted, savedTitleColor, content, c,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Builds the settings tab view. Each of the eleven arguments is checked and summarised into
     * flags. A focus requester and an effect are cached, and everything goes to a
     * BoxWithConstraints whose content is the section switch, SettingsTabsContent.
     */
    public static final void Tabs(final SeriesSpec state, final SettingsSection section,
            final Function1<SettingsSection, Unit> onTabSelected, final Function0<Unit> onFavoriteClick,
            final SectionStateHolder parentalState, final SectionStateHolder playlistsState,
            final Function1<AppLanguage, Unit> onLanguageSelected, final Function1<Object, Unit> onPlayerSettingsChanged,
            final Function1<Object, Unit> onParentalControlsChanged, final Function1<Object, Unit> onFeedbackSubmit,
            final Function1<Object, Unit> onImportPlaylists, Composer composer, final int changed) {
        composer = composer.startRestartGroup(640936555);
        // Here every check runs unconditionally and is ORed into changed, so a caller-set field
        // keeps its bits and also gains the new code. section is compared through its ordinal,
        // so only a different enum constant gives the upper code.
        int dirty = changed | (composer.changed(state) ? 4 : 2) | (composer.changed(section.ordinal()) ? 32 : 16)
                | (composer.changedInstance(onTabSelected) ? 256 : 128) | (composer.changedInstance(onFavoriteClick) ? 2048 : 1024)
                | (composer.changed(parentalState) ? 16384 : 8192) | (composer.changed(playlistsState) ? 131072 : 65536)
                | (composer.changedInstance(onLanguageSelected) ? 1048576 : 524288)
                | (composer.changedInstance(onPlayerSettingsChanged) ? 8388608 : 4194304)
                | (composer.changedInstance(onParentalControlsChanged) ? 67108864 : 33554432)
                | (composer.changedInstance(onFeedbackSubmit) ? 536870912 : 268435456);
        // The eleventh argument spills into dirty1. Its second field is fixed at 0x10, the lower
        // code, because no argument feeds it.
        int dirty1 = (composer.changedInstance(onImportPlaylists) ? 4 : 2) | 0x10;
        // 306783378 is 0x12492492, the all-lower pattern of ten fields under the mask 0x12492493.
        // dirty1 & 0x13 equals 18 only when onImportPlaylists got code 2, so a true check on that
        // callback alone makes the argument true.
        if (composer.shouldExecute((0x12492493 & dirty) != 306783378 || (dirty1 & 0x13) != 18, dirty & 1)) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            final LocalizedStrings strings = (LocalizedStrings) composer.consume(LocalStrings.key);
            final Dimens dimens = (Dimens) composer.consume(LocalDimens.dimensions);
            final VodType typography = (VodType) composer.consume(LocalDimens.textStyles);
            // On the first call the requester is made and remembered; afterwards the remembered
            // object is reused.
            Object cachedFocus = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (cachedFocus == empty) {
                cachedFocus = new FocusRequester();
                composer.updateRememberedValue(cachedFocus);
            }
            final FocusRequester focusRequester = (FocusRequester) cachedFocus;
            // The focus effect is rebuilt only when dimens changed or the cache is empty.
            // Otherwise LaunchedEffect receives the same object as on the previous call.
            boolean dimensChanged = composer.changed(dimens);
            Object effect = composer.rememberedValue();
            if (dimensChanged || effect == empty) {
                effect = new RequestFocusEffect(dimens, focusRequester);
                composer.updateRememberedValue(effect);
            }
            // The key Unit is a fixed constant, so the effect runs once, when Tabs enters the
            // composition.
            EffectsKt.LaunchedEffect(Unit.INSTANCE, (Function2) effect, composer, 6);
            // The tab body is a remembered composable lambda with key 78754645 around the
            // section switch, which captures every argument the tabs need. 3078 marks the
            // modifier (6) and the content (0xc00) as static, and the defaults 6 leave the
            // alignment and propagateMinConstraints to BoxWithConstraints.
            Function3<BoxWithConstraintsScope, Composer, Integer, Unit> body = (box, c, bodyChanged) -> {
                SettingsTabsContent(dimens, strings, state, typography, section, onTabSelected, focusRequester,
                        parentalState, playlistsState, onImportPlaylists, onLanguageSelected, onPlayerSettingsChanged, c);
                return Unit.INSTANCE;
            };
            BoxWithConstraintsKt.BoxWithConstraints(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), null, false,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(78754645, true, body, composer, 54),
                    composer, 3078, 6);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                Tabs(state, section, onTabSelected, onFavoriteClick, parentalState, playlistsState, onLanguageSelected,
                        onPlayerSettingsChanged, onParentalControlsChanged, onFeedbackSubmit, onImportPlaylists, c,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The section switch inside Tabs (oy2 in the first commit, which lacked it): a row of the six
     * section tabs, the current one selected and holding the focus requester Tabs' effect asks for
     * focus, and under it the current section's composable. The player section's three choices
     * all go to onPlayerSettingsChanged with the value chosen (a PlayerEngine, VideoScaleMode or
     * ContentRef); the licences' add buttons go to onImportPlaylists with the kind asked for.
     * Tabs' onFavoriteClick, onParentalControlsChanged and onFeedbackSubmit are not used here.
     */
    private static void SettingsTabsContent(final Dimens dimens, final LocalizedStrings strings, final SeriesSpec state,
            final VodType typography, final SettingsSection section, final Function1<SettingsSection, Unit> onTabSelected,
            final FocusRequester focusRequester, final SectionStateHolder parentalState,
            final SectionStateHolder playlistsState, final Function1<Object, Unit> onImportPlaylists,
            final Function1<AppLanguage, Unit> onLanguageSelected, final Function1<Object, Unit> onPlayerSettingsChanged,
            Composer composer) {
        Modifier padded = Paddings.symmetric(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), dimens.paddingHorizontal,
                dimens.paddingVertical);
        ColumnKt.Column(padded, SpacedArrangement.spacedBy(dimens.spacing), Alignment.Companion.getStart(),
                (column, c, columnChanged) -> {
                    Modifier tabsModifier = ScrollKt.horizontalScroll(Modifier.Companion,
                            ScrollKt.rememberScrollState(0, c, 0, 1), true, null, false);
                    RowKt.Row(tabsModifier, SpacedArrangement.spacedBy(dimens.smallSpacing),
                            Alignment.Companion.getCenterVertically(), (row, rc, rowChanged) -> {
                                for (final SettingsSection tab : SettingsSection.values()) {
                                    rc.startReplaceGroup(tab.ordinal());
                                    boolean selected = tab == section;
                                    // ActionTask kind 0 hands the tab's section to onTabSelected.
                                    Function0<Unit> onClick = (Function0) new ActionTask(0, onTabSelected, tab);
                                    // Defaults 28 (4 | 8 | 0x10) leave the modifier, icon and
                                    // tint to the button.
                                    MediaCardComposables.renderSectionSheet(sectionTitle(tab, rc), onClick, null, null,
                                            null, selected, true, selected ? focusRequester : null, true, rc, 0, 28);
                                    rc.endReplaceGroup();
                                }
                                return Unit.INSTANCE;
                            }, c, 0, 0);
                    Modifier sectionModifier = column.weight(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 1.0F, true);
                    BoxWithConstraintsKt.BoxWithConstraints(sectionModifier, null, false, (box, bc, boxChanged) -> {
                        bc.startReplaceGroup(section.ordinal());
                        switch (section) {
                            case PLAYLISTS:
                                PlaylistsScreen(state, playlistsState, bc, 0);
                                break;
                            case SUBSCRIPTION:
                                SubscriptionSection(state, bc, 0);
                                break;
                            case PARENTAL:
                                ParentalControlsScreen(state, parentalState, bc, 0);
                                break;
                            case PLAYER: {
                                Function1<Object, Unit> onChoice = onPlayerSettingsChanged;
                                PlayerSettingsScreen(state, (Function1) onChoice, (Function1) onChoice, (Function1) onChoice, bc, 0);
                                break;
                            }
                            case LANGUAGE:
                                LanguagePicker(state.language, onLanguageSelected, bc, 0);
                                break;
                            case LICENSES:
                                LicensesScreen(state, onImportPlaylists, bc, 0);
                                break;
                        }
                        bc.endReplaceGroup();
                        return Unit.INSTANCE;
                    }, c, 0, 6);
                    return Unit.INSTANCE;
                }, composer, 0, 0);
    }

    /**
     * Shows two PlanCard options side by side, with only the second highlighted, then a notice
     * strip in the accent colour with an icon and a text. It takes no data arguments; every value
     * comes from the strings, dimens and typography of the theme locals.
     */
    public static final void PlaybackControls(Composer composer, final int changed) {
        composer = composer.startRestartGroup(667430874);
        // The test is changed != 0, so any non-zero flag counts, bit 0 included. LicensesScreen
        // passes 0, which yields false.
        if (composer.shouldExecute(changed != 0, changed & 1)) {
            final LocalizedStrings strings = (LocalizedStrings) composer.consume(LocalStrings.key);
            final Dimens dimens = (Dimens) composer.consume(LocalDimens.dimensions);
            final VodType typography = (VodType) composer.consume(LocalDimens.textStyles);
            final float spacing = dimens.spacing;
            final float cornerRadius = dimens.smallCornerRadius;
            ColumnKt.Column(Modifier.Companion, Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(),
                    (column, c, columnChanged) -> {
                        // The two cards are spaced by dimens.spacing. Each card gets weight 1, the
                        // same value for both.
                        RowKt.Row(Modifier.Companion, SpacedArrangement.spacedBy(spacing), Alignment.Companion.getTop(),
                                (row, rc, rowChanged) -> {
                                    // 3072 is 0xc00, both bits of PlanCard's highlighted field.
                                    // PlanCard never checks highlighted itself, so this constant
                                    // is the only marking for that field. The prices come from
                                    // strings.R0 with 5 and 15.
                                    PlanCard(strings.Q2(), strings.R0(5), strings.A1(), false,
                                            row.weight(Modifier.Companion, 1.0F, true), rc, 3072);
                                    PlanCard(strings.L1(), strings.R0(15), strings.t(), true,
                                            row.weight(Modifier.Companion, 1.0F, true), rc, 3072);
                                    return Unit.INSTANCE;
                                }, c, 0, 0);
                        SpacerKt.Spacer(SizeModifiers.height(Modifier.Companion, spacing), c, 0);
                        Modifier fullWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                        // The notice's corner radius is dimens.smallCornerRadius plus 2, and the
                        // same value builds both the clipping shape and the border shape;
                        // smallCornerRadius = 8 gives 10.
                        float radius = cornerRadius + 2.0F;
                        Modifier clipped = ClipKt.clip(fullWidth, Shapes.rounded(radius));
                        long accent = ColorPalette.Accent;
                        // The fill and the border are derived from the accent: the fill applies
                        // 0.16 and then 0.1, and the border applies 0.45.
                        Modifier bordered = BackgroundModifiers.border(
                                BackgroundModifiers.background(ColorUtils.withAlpha(0.1F, ColorUtils.withAlpha(0.16F, accent)), clipped),
                                1.0F, ColorUtils.withAlpha(0.45F, accent), Shapes.rounded(radius));
                        // verticalPadding is 0.8 × dimens.spacing, so 16 gives 12.8. It serves as
                        // the vertical padding and as the gap between icon and text.
                        final float verticalPadding = 0.8F * spacing;
                        Modifier padded = Paddings.symmetric(bordered, spacing, verticalPadding);
                        RowKt.Row(padded, Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(),
                                (row, rc, rowChanged) -> {
                                    BoxGraphics.drawIcon((ImageVector) Icons.ICON_Z.getValue(), null,
                                            SizeModifiers.size(Modifier.Companion, dimens.iconSize), accent, rc, 48);
                                    SpacerKt.Spacer(SizeModifiers.width(Modifier.Companion, verticalPadding), rc, 0);
                                    TextComposables.text(strings.O2(), null, accent, 0L, 0L, 0, 0L, 0, true, 0, 0,
                                            typography.body, rc, 0, 0);
                                    return Unit.INSTANCE;
                                }, c, 0, 0);
                        SpacerKt.Spacer(SizeModifiers.height(Modifier.Companion, spacing), c, 0);
                        return Unit.INSTANCE;
                    }, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                PlaybackControls(c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows the subscription section as a scrollable column. It holds the header, a row with
     * AccountSection and StatusSection each given weight 1, a spacer and a note in the secondary
     * text colour.
     */
    public static final void SubscriptionSection(final SeriesSpec state, Composer composer, final int changed) {
        composer = composer.startRestartGroup(-1795968991);
        int dirty = changed | (composer.changed(state) ? 4 : 2);
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            final LocalizedStrings strings = (LocalizedStrings) composer.consume(LocalStrings.key);
            final Dimens dimens = (Dimens) composer.consume(LocalDimens.dimensions);
            Modifier scrollable = verticalScroll(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), composer);
            // stateChanged is this function's state field (bits 1–3). Both children expect the
            // state flags in that same position, so no shift is needed.
            final int stateChanged = dirty & 0xe;
            ColumnKt.Column(scrollable, Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(),
                    (column, c, columnChanged) -> {
                        // 6 puts code 2 in bits 1–2 with bit 0 clear, the value for which
                        // SectionHeader's test gives false.
                        SectionHeader(SettingsSection.SUBSCRIPTION, c, 6);
                        RowKt.Row(Modifier.Companion, SpacedArrangement.spacedBy(dimens.spacing), Alignment.Companion.getTop(),
                                (row, rc, rowChanged) -> {
                                    // defaults 0 tells AccountSection to use the supplied modifier.
                                    AccountSection(state, row.weight(Modifier.Companion, 1.0F, true), rc, stateChanged, 0);
                                    StatusSection(state, row.weight(Modifier.Companion, 1.0F, true), rc, stateChanged);
                                    return Unit.INSTANCE;
                                }, c, 0, 0);
                        SpacerKt.Spacer(SizeModifiers.height(Modifier.Companion, dimens.spacing), c, 0);
                        TextStyle noteStyle = ((VodType) c.consume(LocalDimens.textStyles)).label;
                        TextComposables.text(strings.I1(), null, ColorPalette.TextSecondary, 0L, 0L, 0, 0L, 0, true, 0, 0,
                                noteStyle, c, 0, 0);
                        return Unit.INSTANCE;
                    }, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                SubscriptionSection(state, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows two buttons labelled strings.z3() and strings.d3(), which call onAddPlaylistClick with
     * the kind asked for (M3U or Xtream), followed by a spacer and a hint text in the secondary
     * text colour.
     */
    public static final void ActionPanel(final Function1<Object, Unit> onAddPlaylistClick, Composer composer, final int changed) {
        composer = composer.startRestartGroup(-1322601764);
        int dirty;
        if ((changed & 6) == 0) {
            // The first field checks the constant false, since no argument occupies that
            // position. LicensesScreen fills both fields from its own dirty.
            dirty = changed | (composer.changed(false) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onAddPlaylistClick) ? 32 : 16;
        }
        // 0x13 keeps bit 0 and the lower-code bits of the two fields, and 18 (0x12) is the pattern
        // where both hold their lower code.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            final LocalizedStrings strings = (LocalizedStrings) composer.consume(LocalStrings.key);
            final Dimens dimens = (Dimens) composer.consume(LocalDimens.dimensions);
            // The gap between the buttons is 0.8 × dimens.spacing, so 16 gives 12.8.
            float spacing = dimens.spacing * 0.8F;
            // 32 is the upper code of the callback field (bits 4–6). When it is set or the cache
            // is empty, the click handlers are rebuilt so that they call the current callback.
            final boolean callbackChanged = (dirty & 0x70) == 32;
            RowKt.Row(Modifier.Companion, SpacedArrangement.spacedBy(spacing), Alignment.Companion.getCenterVertically(),
                    (row, rc, rowChanged) -> {
                        Object empty = Composer.Companion.getEmpty();
                        Object firstCached = rc.rememberedValue();
                        if (callbackChanged || firstCached == empty) {
                            firstCached = (Function0<Unit>) () -> {
                                onAddPlaylistClick.invoke(SectionStateHolder.PlaylistKind.M3U);
                                return Unit.INSTANCE;
                            };
                            rc.updateRememberedValue(firstCached);
                        }
                        // Icons.d() in the first commit (mo3.d()): which of Icons' drawings it is
                        // is not settled.
                        MediaCardComposables.renderSectionSheet(strings.z3(), (Function0) firstCached, null, Icons.d(), null,
                                false, false, null, false, rc, 0, 500);
                        rc.startReplaceGroup(1805193940);
                        Object secondCached = rc.rememberedValue();
                        if (callbackChanged || secondCached == empty) {
                            secondCached = (Function0<Unit>) () -> {
                                onAddPlaylistClick.invoke(SectionStateHolder.PlaylistKind.XTREAM);
                                return Unit.INSTANCE;
                            };
                            rc.updateRememberedValue(secondCached);
                        }
                        MediaCardComposables.renderSectionSheet(strings.d3(), (Function0) secondCached, null,
                                (ImageVector) Icons.ICON_D.getValue(), null, false, false, null, false, rc, 0, 500);
                        rc.endReplaceGroup();
                        return Unit.INSTANCE;
                    }, composer, 0, 0);
            SpacerKt.Spacer(SizeModifiers.height(Modifier.Companion, dimens.smallSpacing), composer, 0);
            TextStyle hintStyle = ((VodType) composer.consume(LocalDimens.textStyles)).label;
            TextComposables.text(strings.a(), null, ColorPalette.TextSecondary, 0L, 0L, 0, 0L, 0, true, 0, 0, hintStyle,
                    composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                ActionPanel(onAddPlaylistClick, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows the groups of the selected content type inside a TextButton titled strings.J(). The
     * selected type's index is saved with rememberSaveable, and the groups for that type come from
     * state.lockableGroups.
     */
    public static final void SegmentList(final SeriesSpec state,
            final Function3<ContentType, String, Boolean, Unit> onChange, final Modifier modifier, Composer composer,
            final int changed) {
        composer = composer.startRestartGroup(18390045);
        // All three fields are computed unconditionally and ORed into changed. 0x93 keeps bit 0
        // and their lower-code bits, and 146 (0x92) is the all-lower pattern.
        int dirty = changed | (composer.changed(state) ? 4 : 2) | (composer.changedInstance(onChange) ? 32 : 16)
                | (composer.changed(modifier) ? 256 : 128);
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            LocalizedStrings strings = (LocalizedStrings) composer.consume(LocalStrings.key);
            Dimens dimens = (Dimens) composer.consume(LocalDimens.dimensions);
            VodType typography = (VodType) composer.consume(LocalDimens.textStyles);
            Object[] inputs = new Object[0];
            // The initial-value producer is created only when the cache is empty; later calls
            // pass the cached one to rememberSaveable.
            Object initial = composer.rememberedValue();
            if (initial == Composer.Companion.getEmpty()) {
                initial = (Function0<MutableState<Integer>>) () -> SnapshotStateKt.mutableStateOf(0,
                        SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(initial);
            }
            MutableState<Integer> selectedIndex = (MutableState<Integer>) RememberSaveableKt.rememberSaveable(inputs,
                    (Function0) initial, composer, 0);
            int index = selectedIndex.getValue();
            // The index is used directly on ContentType's entries, so it must be a valid position
            // there. A type missing from state.lockableGroups shows an empty list instead of
            // failing.
            ContentType category = ContentType.values()[index];
            List entries = state.lockableGroups.get(category);
            List items = entries == null ? Collections.emptyList() : entries;
            // defaults 28 (4 | 8 | 16) leaves trailing, highlighted and titleColor to TextButton.
            // dirty >> 3 & 0x70 moves this function's modifier field (7–9) into TextButton's
            // modifier field (4–6), and 0x30000 marks the content field.
            TextButton(strings.J(), modifier, null, false, 0L,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1654853486, true,
                            new AccountScreenContent(strings, selectedIndex, dimens, state, typography, items, category,
                                    onChange), composer, 54),
                    composer, dirty >> 3 & 0x70 | 0x30000, 28);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                SegmentList(state, onChange, modifier, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows a PIN form inside a TextButton titled strings.O3() when enabled and strings.i2()
     * otherwise. The form body is a SelectableItemContent holding three PIN values, a status value,
     * two focus requesters and parentalState.
     */
    public static final void PinSection(final boolean enabled, final SectionStateHolder parentalState, Composer composer,
            final int changed) {
        composer = composer.startRestartGroup(2021431516);
        int dirty = (composer.changed(enabled) ? 4 : 2) | changed | (composer.changed(parentalState) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            LocalizedStrings strings = (LocalizedStrings) composer.consume(LocalStrings.key);
            Dimens dimens = (Dimens) composer.consume(LocalDimens.dimensions);
            VodType typography = (VodType) composer.consume(LocalDimens.textStyles);
            // The three PIN values start as empty strings and the status starts as null. Each is
            // created only when its cache is empty, so entered values persist between calls.
            MutableState<String> firstPin = rememberState(composer, "");
            MutableState<String> secondPin = rememberState(composer, "");
            MutableState<String> thirdPin = rememberState(composer, "");
            MutableState<Object> status = rememberState(composer, null);
            FocusRequester firstFocus = rememberFocusRequester(composer);
            FocusRequester secondFocus = rememberFocusRequester(composer);
            float baseHeight = dimens.controlHeight;
            // Fields are 1.25 × dimens.controlHeight unless dimens.isCompact() is true, in which
            // case they are 1.0 ×; controlHeight = 48 gives 60.
            float fieldHeight = (dimens.isCompact() ? 1.0F : 1.25F) * baseHeight;
            // 196608 is 0x30000, the content field. defaults 30 (2 | 4 | 8 | 16) leaves modifier,
            // trailing, highlighted and titleColor to TextButton.
            TextButton(enabled ? strings.O3() : strings.i2(), null, null, false, 0L,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(1922996167, true,
                            new SelectableItemContent(enabled, strings, typography, dimens, fieldHeight, secondFocus,
                                    firstFocus, parentalState, firstPin, secondPin, thirdPin, status), composer, 54),
                    composer, 196608, 30);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                PinSection(enabled, parentalState, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Turns a PIN operation result into a status pair. OK shows successMessage with TRUE, MISMATCH
     * strings.n2(), INCOMPLETE strings.g3() and WRONG_PIN strings.I0() with FALSE.
     */
    public static final void handlePinResult(LocalizedStrings strings, MutableState<Object> status,
            MutableState<String> currentPin, MutableState<String> newPin, MutableState<String> confirmPin,
            PinEntryResult result, String successMessage) {
        kotlin.Pair<String, Boolean> message;
        switch (result) {
            case OK:
                message = new kotlin.Pair<>(successMessage, Boolean.TRUE);
                break;
            case MISMATCH:
                message = new kotlin.Pair<>(strings.n2(), Boolean.FALSE);
                break;
            case WRONG_PIN:
                message = new kotlin.Pair<>(strings.I0(), Boolean.FALSE);
                break;
            default:
                message = new kotlin.Pair<>(strings.g3(), Boolean.FALSE);
                break;
        }
        status.setValue(message);
        // Only OK clears the three PIN values; every other result leaves them as entered.
        if (result == PinEntryResult.OK) {
            currentPin.setValue("");
            newPin.setValue("");
            confirmPin.setValue("");
        }
    }

    /**
     * Draws one row with label and value and an optional divider below. Defaults bits: 4 selects
     * valueColor ColorPalette.TextPrimary and 8 selects showDivider true. The two strings are
     * checked unconditionally and ORed into changed.
     */
    public static final void LabeledValueRow(final String label, final String value, long valueColor, boolean showDivider,
            Composer composer, final int changed, final int defaults) {
        composer = composer.startRestartGroup(18137162);
        int dirty = (composer.changed(label) ? 4 : 2) | changed | (composer.changed(value) ? 32 : 16);
        int colorFlag;
        // valueColor's field is never marked as defaulted. A default, or a false check, writes
        // 128, and a true check writes 256.
        if ((defaults & 4) == 0 && composer.changed(valueColor)) {
            colorFlag = 256;
        } else {
            colorFlag = 128;
        }
        int dirtyAll = dirty | colorFlag;
        int dividerDefault = defaults & 8;
        if (dividerDefault != 0) {
            dirtyAll |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirtyAll |= composer.changed(showDivider) ? 2048 : 1024;
        }
        // 0x493 keeps bit 0 and the lower-code bits of the four fields, and 1170 is 0x492, all
        // four at their lower code.
        if (composer.shouldExecute((dirtyAll & 0x493) != 1170, dirtyAll & 1)) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                if ((defaults & 4) != 0) {
                    valueColor = ColorPalette.TextPrimary;
                }
                if (dividerDefault != 0) {
                    showDivider = true;
                }
            }
            composer.endDefaults();
            Dimens dimens = (Dimens) composer.consume(LocalDimens.dimensions);
            // On a touch screen the style is the body size times 0.9, so 16 gives 14.4.
            boolean compact = dimens.isCompact();
            float spacing = dimens.smallSpacing;
            final TextStyle style;
            if (compact) {
                composer.startReplaceGroup(249952829);
                style = TextStyleSet.scaleFontSize(((VodType) composer.consume(LocalDimens.textStyles)).body, 0.9F);
            } else {
                composer.startReplaceGroup(249955054);
                style = ((VodType) composer.consume(LocalDimens.textStyles)).body;
            }
            composer.endReplaceGroup();
            // The row fills the width with 2 + dimens.smallSpacing of vertical padding.
            Modifier rowModifier = Paddings.symmetric(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 0.0F, 2.0F + spacing);
            final long shownColor = valueColor;
            RowKt.Row(rowModifier, Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(),
                    (row, rc, rowChanged) -> {
                        // The label takes the room left, on at most two lines; the value ends the
                        // row, aligned to the end, on one line cut with an ellipsis.
                        TextComposables.text(label, row.weight(Modifier.Companion, 1.0F, true), ColorPalette.TextSecondary,
                                0L, 0L, 0, 0L, 0, true, 2, 0, style, rc, 0, 0);
                        SpacerKt.Spacer(SizeModifiers.width(Modifier.Companion, spacing), rc, 0);
                        TextComposables.text(value, null, shownColor, 0L, 0L, 6, 0L, 2, true, 1, 0, style, rc, 0, 0);
                        return Unit.INSTANCE;
                    }, composer, 0, 0);
            // The divider and no-divider paths use distinct keys and end at the same
            // endReplaceGroup.
            if (showDivider) {
                composer.startReplaceGroup(249969334);
                Dividers.divider(null, composer, 0);
            } else {
                composer.startReplaceGroup(-840873704);
            }
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            final long savedColor = valueColor;
            final boolean savedDivider = showDivider;
            scope.updateScope((c, f) -> {
                LabeledValueRow(label, value, savedColor, savedDivider, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                        defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Lists every AppLanguage as a clickable row. The row equal to selected gets the translucent
     * accent fill and an accent border; the others get the surface variant and the outline.
     * Clicking calls onSelectLanguage with the row's language through a remembered handler.
     */
    public static final void LanguagePicker(final AppLanguage selected, final Function1<AppLanguage, Unit> onSelectLanguage,
            Composer composer, final int changed) {
        composer = composer.startRestartGroup(130043122);
        int dirty = changed | (composer.changed(selected.ordinal()) ? 4 : 2)
                | (composer.changedInstance(onSelectLanguage) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            final Dimens dimens = (Dimens) composer.consume(LocalDimens.dimensions);
            Modifier scrollable = verticalScroll(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), composer);
            final boolean callbackChanged = (dirty & 0x70) == 32;
            ColumnKt.Column(scrollable, Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(),
                    (column, c, columnChanged) -> {
                        SectionHeader(SettingsSection.LANGUAGE, c, 6);
                        // The list is at most 420 wide.
                        Modifier listModifier = SizeModifiers.widthIn(Modifier.Companion, Float.NaN, 420.0F);
                        ColumnKt.Column(listModifier, SpacedArrangement.spacedBy(dimens.smallSpacing),
                                Alignment.Companion.getStart(), (list, lc, listChanged) -> {
                                    lc.startReplaceGroup(1109653446);
                                    for (final AppLanguage language : AppLanguage.values()) {
                                        boolean isSelected = language == selected;
                                        // The bitwise | checks the language's ordinal on every
                                        // iteration, whether or not the callback changed.
                                        boolean invalid = callbackChanged | lc.changed(language.ordinal());
                                        Object cached = lc.rememberedValue();
                                        if (invalid || cached == Composer.Companion.getEmpty()) {
                                            cached = (Function0<Unit>) () -> {
                                                onSelectLanguage.invoke(language);
                                                return Unit.INSTANCE;
                                            };
                                            lc.updateRememberedValue(cached);
                                        }
                                        Modifier itemModifier = SizeModifiers.height(
                                                SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), dimens.controlHeight);
                                        RoundedCornerShape shape = Shapes.rounded(dimens.smallCornerRadius + 2.0F);
                                        long background = isSelected ? ColorPalette.AccentTranslucent : ColorPalette.SurfaceVariant;
                                        long borderColor = isSelected ? ColorPalette.Accent : ColorPalette.Outline;
                                        MediaCardComposables.renderAnimatedPanel((Function0) cached, itemModifier, null, shape,
                                                background, ColorPalette.SurfaceElevated, ColorUtils.boxed(borderColor), 0.0F, 0.0F, false, null,
                                                ComposableLambdaKt.rememberComposableLambda(-1504701392, true,
                                                        languageRow(dimens, language, isSelected), lc, 54),
                                                lc, 0, 1924);
                                    }
                                    lc.endReplaceGroup();
                                    return Unit.INSTANCE;
                                }, c, 0, 0);
                        return Unit.INSTANCE;
                    }, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                LanguagePicker(selected, onSelectLanguage, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /** A language row's content: the language's own name, in the accent when it is the selected one. */
    private static Function4<BoxScope, Boolean, Composer, Integer, Unit> languageRow(final Dimens dimens,
            final AppLanguage language, final boolean isSelected) {
        return (box, focused, c, rowChanged) -> {
            TextStyle style = ((VodType) c.consume(LocalDimens.textStyles)).title;
            Modifier padded = Paddings.symmetric(box.align(Modifier.Companion, Alignment.Companion.getCenterStart()),
                    dimens.paddingHorizontal, 0.0F);
            TextComposables.text(language.displayName, padded, isSelected ? ColorPalette.Accent : ColorPalette.TextPrimary,
                    0L, 0L, 0, 0L, 0, true, 1, 0, style, c, 0, 0);
            return Unit.INSTANCE;
        };
    }

    /** Maps the sections, by ordinal, to their title strings. */
    public static final String sectionTitle(SettingsSection section, Composer composer) {
        LocalizedStrings strings = (LocalizedStrings) composer.consume(LocalStrings.key);
        switch (section.ordinal()) {
            case 0:
                return strings.w();
            case 1:
                return strings.T();
            case 2:
                return strings.S3();
            case 3:
                return strings.D3();
            case 4:
                return strings.m3();
            default:
                return strings.q0();
        }
    }

    /**
     * Shows the account card as a TextButton titled strings.h2(). The trailing badge names the
     * plan and is built only when state.plan is non-null; the body shows the device identity and
     * the plan's end.
     */
    public static final void AccountSection(final SeriesSpec state, final Modifier modifier, Composer composer,
            final int changed, final int defaults) {
        composer = composer.startRestartGroup(-1787808285);
        int dirty = (composer.changed(state) ? 4 : 2) | changed;
        int modifierDefault = defaults & 2;
        int dirtyAll;
        // A defaulted modifier is marked 0x30; otherwise composer.changed(modifier) decides. The
        // substitution of Modifier.Companion happens only inside the drawing branch.
        if (modifierDefault != 0) {
            dirtyAll = dirty | 0x30;
        } else {
            dirtyAll = dirty | (composer.changed(modifier) ? 32 : 16);
        }
        final Modifier currentModifier;
        if (composer.shouldExecute((dirtyAll & 0x13) != 18, dirtyAll & 1)) {
            currentModifier = modifierDefault != 0 ? Modifier.Companion : modifier;
            final LocalizedStrings strings = (LocalizedStrings) composer.consume(LocalStrings.key);
            final SessionMode plan = state.plan;
            final SessionInfo session = state.session;
            String title = strings.h2();
            Function2<Composer, Integer, Unit> trailing;
            if (plan != null) {
                composer.startReplaceGroup(1293129976);
                trailing = (Function2) ComposableLambdaKt.rememberComposableLambda(-654058682, true,
                        (Function2<Composer, Integer, Unit>) (c, f) -> {
                            TextStyle badgeStyle = ((VodType) c.consume(LocalDimens.textStyles)).badge;
                            TextComposables.text(strings.H1(plan), null, ColorPalette.Accent, 0L, 0L, 0, 0L, 0, true, 1, 0,
                                    badgeStyle, c, 0, 0);
                            return Unit.INSTANCE;
                        }, composer, 54);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1293358787);
                composer.endReplaceGroup();
                trailing = null;
            }
            Function3<ColumnScope, Composer, Integer, Unit> body = (column, c, f) -> {
                accountBody(strings, state, session, plan, c);
                return Unit.INSTANCE;
            };
            // dirtyAll & 0x70 passes the modifier field in the same position TextButton uses.
            // defaults 24 (8 | 16) leaves highlighted and titleColor to TextButton.
            TextButton(title, currentModifier, trailing, false, 0L,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1621964978, true, body, composer, 54), composer,
                    dirtyAll & 0x70 | 0x30000, 24);
        } else {
            composer.skipToGroupEnd();
            // When the drawing branch is skipped, currentModifier is the argument as passed, so
            // the saved scope receives it without substitution.
            currentModifier = modifier;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                AccountSection(state, currentModifier, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The account card's body: the device's MAC address and key, then, with a plan, the plan and
     * its end date in the template of strings.d2() (or K() when it has none).
     */
    private static void accountBody(LocalizedStrings strings, SeriesSpec state, SessionInfo session, SessionMode plan,
            Composer composer) {
        DeviceInfo device = state.device;
        String none = "–";
        LabeledValueRow(strings.X1(), device != null ? device.address : none, 0L, true, composer, 0, 12);
        LabeledValueRow(strings.t0(), device != null ? device.pin : none, 0L, false, composer, 3072, 4);
        if (plan != null) {
            composer.startReplaceGroup(-1621964979);
            Long end = session != null ? session.timestamp : null;
            String line = (end != null ? strings.d2() : strings.K()).replace("{plan}", strings.H1(plan));
            if (end != null) {
                line = line.replace("{date}", strings.formatDate(end));
            }
            TextStyle style = ((VodType) composer.consume(LocalDimens.textStyles)).label;
            TextComposables.text(line, null, ColorPalette.TextSecondary, 0L, 0L, 0, 0L, 0, true, 0, 0, style, composer, 0, 0);
        } else {
            composer.startReplaceGroup(-1621964980);
        }
        composer.endReplaceGroup();
    }

    /**
     * Shows the licence text with "**"-delimited bold runs in a scrolling column, followed by
     * PlaybackControls and ActionPanel. Below them come a divider and a footer of a bold
     * strings.P0(), a space and strings.a1().
     */
    public static final void LicensesScreen(final SeriesSpec state, final Function1<Object, Unit> onAddPlaylistClick,
            Composer composer, final int changed) {
        composer = composer.startRestartGroup(-788378507);
        // The second field always records the constant false, the same constant ActionPanel
        // checks first. Both fields are forwarded to ActionPanel below.
        final int dirty = changed | (composer.changed(state) ? 4 : 2) | (composer.changed(false) ? 32 : 16)
                | (composer.changedInstance(onAddPlaylistClick) ? 256 : 128);
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            final LocalizedStrings strings = (LocalizedStrings) composer.consume(LocalStrings.key);
            final Dimens dimens = (Dimens) composer.consume(LocalDimens.dimensions);
            final VodType typography = (VodType) composer.consume(LocalDimens.textStyles);
            ColumnKt.Column(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), Arrangement.INSTANCE.getTop(),
                    Alignment.Companion.getStart(), (outer, c, outerChanged) -> {
                        // The inner column takes the room left and scrolls. The divider and footer
                        // are added after this column closes, so they sit in the outer column.
                        Modifier scrollable = verticalScroll(outer.weight(Modifier.Companion, 1.0F, true), c);
                        ColumnKt.Column(scrollable, Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(),
                                (inner, ic, innerChanged) -> {
                                    SectionHeader(SettingsSection.LICENSES, ic, 6);
                                    // Text between "**" markers (odd segments) is rendered in bold.
                                    SpanStyle boldStyle = TextStyleSet.span(ColorPalette.TextPrimary, FontWeight.Companion.getBold());
                                    AnnotatedString.Builder builder = new AnnotatedString.Builder(16);
                                    List<String> parts = StringsKt.split(strings.h0(), new String[] {"**"}, false, 0);
                                    for (int partIndex = 0; partIndex < parts.size(); partIndex++) {
                                        String segment = parts.get(partIndex);
                                        if (partIndex % 2 == 1) {
                                            // pushStyle returns an index that pop must later
                                            // receive. The finally ensures pop gets it even if
                                            // append throws.
                                            int styleIndex = builder.pushStyle(boldStyle);
                                            try {
                                                builder.append(segment);
                                            } finally {
                                                builder.pop(styleIndex);
                                            }
                                        } else {
                                            builder.append(segment);
                                        }
                                    }
                                    TextComposables.annotatedText(builder.toAnnotatedString(), null, ColorPalette.TextSecondary,
                                            typography.body, ic, 0);
                                    SpacerKt.Spacer(SizeModifiers.height(Modifier.Companion, dimens.spacing), ic, 0);
                                    ic.startReplaceGroup(502173454);
                                    PlaybackControls(ic, 0);
                                    ic.endReplaceGroup();
                                    // dirty >> 3 & 0x7e moves this function's second and third
                                    // fields (bits 4–9) into ActionPanel's first and second fields
                                    // (bits 1–6).
                                    ActionPanel(onAddPlaylistClick, ic, dirty >> 3 & 0x7e);
                                    SpacerKt.Spacer(SizeModifiers.height(Modifier.Companion, dimens.spacing), ic, 0);
                                    return Unit.INSTANCE;
                                }, c, 0, 0);
                        Dividers.divider(null, c, 0);
                        SpacerKt.Spacer(SizeModifiers.height(Modifier.Companion, dimens.smallSpacing + 4.0F), c, 0);
                        AnnotatedString.Builder footer = new AnnotatedString.Builder(16);
                        int footerStyleIndex = footer.pushStyle(TextStyleSet.span(ColorPalette.TextPrimary,
                                FontWeight.Companion.getBold()));
                        try {
                            footer.append(strings.P0());
                        } finally {
                            footer.pop(footerStyleIndex);
                        }
                        footer.append(" ");
                        footer.append(strings.a1());
                        TextComposables.annotatedText(footer.toAnnotatedString(), null, ColorPalette.TextSecondary,
                                typography.label, c, 0);
                        return Unit.INSTANCE;
                    }, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                LicensesScreen(state, onAddPlaylistClick, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Lays out the parental controls. A scrolling column holds the header, a description and
     * PinSection, and a SegmentList sits beside it. A change from the list goes into
     * pendingChange; a non-null pending change opens a dialog that asks for the PIN and applies
     * the change once it is right.
     */
    public static final void ParentalControlsScreen(final SeriesSpec state, final SectionStateHolder parentalState,
            Composer composer, final int changed) {
        composer = composer.startRestartGroup(824429061);
        final int dirty = changed | (composer.changed(state) ? 4 : 2) | (composer.changed(parentalState) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            final LocalizedStrings strings = (LocalizedStrings) composer.consume(LocalStrings.key);
            final Dimens dimens = (Dimens) composer.consume(LocalDimens.dimensions);
            final VodType typography = (VodType) composer.consume(LocalDimens.textStyles);
            // confirmVisible starts as false and pendingChange as null; each is created only when
            // its cache is empty.
            final MutableState<Boolean> confirmVisible = rememberState(composer, Boolean.FALSE);
            final MutableState<Triple<ContentType, String, Boolean>> pendingChange = rememberState(composer, null);
            // The row spaces its children by 1.4 × dimens.spacing, so 16 gives 22.4.
            float rowSpacing = dimens.spacing * 1.4F;
            // parentalChanged is the parentalState field (bits 4–6), which is also PinSection's
            // second field, so it is passed without a shift.
            final int parentalChanged = dirty & 0x70;
            final boolean stateChanged = parentalChanged == 32;
            RowKt.Row(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), SpacedArrangement.spacedBy(rowSpacing),
                    Alignment.Companion.getTop(), (row, rc, rowChanged) -> {
                        Modifier scrollable = verticalScroll(
                                row.weight(Modifier.Companion, 1.0F, true).then(SizeKt.fillMaxHeight(Modifier.Companion, 1.0F)), rc);
                        ColumnKt.Column(scrollable, Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(),
                                (column, c, columnChanged) -> {
                                    SectionHeader(SettingsSection.PARENTAL, c, 6);
                                    TextComposables.text(strings.V(), null, ColorPalette.TextSecondary, 0L, 0L, 0, 0L, 0, true,
                                            0, 0, typography.body, c, 0, 0);
                                    SpacerKt.Spacer(SizeModifiers.height(Modifier.Companion, dimens.spacing), c, 0);
                                    PinSection(state.hasPin, parentalState, c, parentalChanged);
                                    return Unit.INSTANCE;
                                }, rc, 0, 0);
                        Object cachedChange = rc.rememberedValue();
                        if (stateChanged || cachedChange == Composer.Companion.getEmpty()) {
                            // The change handler is rebuilt only when the parentalState field
                            // holds its upper code 32 or the cache is empty.
                            cachedChange = (Function3<ContentType, String, Boolean, Unit>) (category, key, enabled) -> {
                                pendingChange.setValue(new Triple<>(category, key, enabled));
                                confirmVisible.setValue(Boolean.TRUE);
                                return Unit.INSTANCE;
                            };
                            rc.updateRememberedValue(cachedChange);
                        }
                        SegmentList(state, (Function3) cachedChange,
                                row.weight(Modifier.Companion, 1.0F, true).then(SizeKt.fillMaxHeight(Modifier.Companion, 1.0F)),
                                rc, dirty & 0xe);
                        return Unit.INSTANCE;
                    }, composer, 0, 0);
            // A pending change's first, second and third hold the category, group and lock flag
            // used by the confirmation.
            Triple<ContentType, String, Boolean> pending = pendingChange.getValue();
            if (pending == null) {
                composer.startReplaceGroup(1944415394);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1944415395);
                final ContentType category = pending.getFirst();
                final String key = pending.getSecond();
                final boolean enabled = pending.getThird();
                // The bitwise | runs all four checks on every call.
                boolean invalid = stateChanged | composer.changed(category.ordinal()) | composer.changed(key)
                        | composer.changed(enabled);
                Object cachedConfirm = composer.rememberedValue();
                if (invalid || cachedConfirm == Composer.Companion.getEmpty()) {
                    cachedConfirm = (Function1<String, Boolean>) pin -> {
                        boolean applied = parentalState.setGroupLocked(category, key, enabled, pin);
                        if (applied) {
                            confirmVisible.setValue(Boolean.FALSE);
                            pendingChange.setValue(null);
                        }
                        return applied;
                    };
                    composer.updateRememberedValue(cachedConfirm);
                }
                // The dismiss handler depends only on pendingChange, so it is created once and
                // reused.
                Object cachedDismiss = composer.rememberedValue();
                if (cachedDismiss == Composer.Companion.getEmpty()) {
                    cachedDismiss = (Function0<Unit>) () -> {
                        confirmVisible.setValue(Boolean.FALSE);
                        pendingChange.setValue(null);
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(cachedDismiss);
                }
                ConfirmPinDialog(strings.T1(), key, (Function1) cachedConfirm, (Function0) cachedDismiss, composer);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                ParentalControlsScreen(state, parentalState, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The dialog that asks for the PIN before a parental change or to open locked content (hu3.o
     * in the first commit, which lacked it): a card holding ComposeTextBlock's PIN row with [title]
     * and [text]; onConfirm receives the PIN entered and answers whether it was right, and a wrong
     * one shows strings.I0() under the row until the PIN is edited.
     */
    public static void ConfirmPinDialog(final String title, final String text, final Function1<String, Boolean> onConfirm,
            final Function0<Unit> onDismiss, Composer composer) {
        composer.startReplaceGroup(-1944415396);
        final LocalizedStrings strings = (LocalizedStrings) composer.consume(LocalStrings.key);
        final Dimens dimens = (Dimens) composer.consume(LocalDimens.dimensions);
        final FocusRequester focus = rememberFocusRequester(composer);
        final MutableState<String> pin = rememberState(composer, "");
        final MutableState<Boolean> wrong = rememberState(composer, Boolean.FALSE);
        final Function1<String, Unit> submit = entered -> {
            wrong.setValue(!onConfirm.invoke(entered));
            return Unit.INSTANCE;
        };
        // The row is a column's content (it lays out in a ColumnScope): the card is a column on
        // the surface colour with rounded corners, padded by the spacing.
        Function2<Composer, Integer, Unit> card = (c, cardChanged) -> {
            Modifier surface = Paddings.all(BackgroundModifiers.background(ColorPalette.Surface,
                    ClipKt.clip(Modifier.Companion, Shapes.rounded(dimens.cornerRadius))), dimens.spacing);
            ColumnKt.Column(surface, SpacedArrangement.spacedBy(dimens.smallSpacing), Alignment.Companion.getStart(),
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1944415398, true,
                            new ComposeTextBlock(focus, submit, strings, dimens, title, text, pin, wrong, onDismiss), c, 54),
                    c, 0, 0);
            return Unit.INSTANCE;
        };
        AndroidDialog_androidKt.Dialog(onDismiss, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1944415397,
                true, card, composer, 54), composer, 384, 2);
        composer.endReplaceGroup();
    }

    /**
     * Shows three single-choice groups for player, scale and buffer, each with a title and, for
     * the last two, a hint. The selection comes from state.playerEngine, state.scaleMode and
     * state.bufferSize, and each choice reports the value chosen through its own callback.
     */
    public static final void PlayerSettingsScreen(final SeriesSpec state, final Function1<PlayerEngine, Unit> onPlayerSelected,
            final Function1<VideoScaleMode, Unit> onScaleSelected, final Function1<ContentRef, Unit> onBufferSelected,
            Composer composer, final int changed) {
        composer = composer.startRestartGroup(183451588);
        final int dirty = changed | (composer.changed(state) ? 4 : 2) | (composer.changedInstance(onPlayerSelected) ? 32 : 16)
                | (composer.changedInstance(onScaleSelected) ? 256 : 128)
                | (composer.changedInstance(onBufferSelected) ? 2048 : 1024);
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            final LocalizedStrings strings = (LocalizedStrings) composer.consume(LocalStrings.key);
            final Dimens dimens = (Dimens) composer.consume(LocalDimens.dimensions);
            final VodType typography = (VodType) composer.consume(LocalDimens.textStyles);
            Modifier scrollable = verticalScroll(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), composer);
            final float spacing = dimens.smallSpacing;
            ColumnKt.Column(scrollable, SpacedArrangement.spacedBy(2.0F + spacing), Alignment.Companion.getStart(),
                    (column, c, columnChanged) -> {
                        SectionHeader(SettingsSection.PLAYER, c, 6);
                        TextStyle titleStyle = typography.title;
                        TextStyle hintStyle = typography.label;
                        TextComposables.text(strings.Q0(), null, ColorPalette.TextPrimary, 0L, 0L, 0, 0L, 0, true, 0, 0,
                                titleStyle, c, 0, 0);
                        // Labels are listed in the order of each enum's values, and the selection
                        // is the chosen value's ordinal. List position and ordinal therefore
                        // agree; the same holds for the scale and buffer groups.
                        final PlayerEngine[] players = PlayerEngine.values();
                        List<String> playerLabels = new ArrayList<>(players.length);
                        for (PlayerEngine player : players) {
                            playerLabels.add(strings.N1(player));
                        }
                        // Each group has its own remembered handler, rebuilt when its callback
                        // field holds its upper code: 32, 256 or 2048.
                        Object cachedPlayer = rememberChoice(c, (dirty & 0x70) == 32, index -> onPlayerSelected.invoke(players[index]));
                        MediaCardComposables.renderSelectableList(playerLabels, state.playerEngine.ordinal(),
                                (Function1) cachedPlayer, null, null, c, 0, 24);
                        SpacerKt.Spacer(SizeModifiers.height(Modifier.Companion, spacing), c, 0);
                        TextComposables.text(strings.l1(), null, ColorPalette.TextPrimary, 0L, 0L, 0, 0L, 0, true, 0, 0,
                                titleStyle, c, 0, 0);
                        final VideoScaleMode[] scales = VideoScaleMode.values();
                        List<String> scaleLabels = new ArrayList<>(scales.length);
                        for (VideoScaleMode scale : scales) {
                            scaleLabels.add(strings.x(scale));
                        }
                        Object cachedScale = rememberChoice(c, (dirty & 0x380) == 256, index -> onScaleSelected.invoke(scales[index]));
                        MediaCardComposables.renderSelectableList(scaleLabels, state.scaleMode.ordinal(),
                                (Function1) cachedScale, null, null, c, 0, 24);
                        TextComposables.text(strings.l(), null, ColorPalette.TextSecondary, 0L, 0L, 0, 0L, 0, true, 0, 0,
                                hintStyle, c, 0, 0);
                        SpacerKt.Spacer(SizeModifiers.height(Modifier.Companion, spacing), c, 0);
                        TextComposables.text(strings.B(), null, ColorPalette.TextPrimary, 0L, 0L, 0, 0L, 0, true, 0, 0,
                                titleStyle, c, 0, 0);
                        final ContentRef[] buffers = ContentRef.values();
                        List<String> bufferLabels = new ArrayList<>(buffers.length);
                        for (ContentRef buffer : buffers) {
                            bufferLabels.add(strings.j(buffer));
                        }
                        Object cachedBuffer = rememberChoice(c, (dirty & 0x1c00) == 2048,
                                index -> onBufferSelected.invoke(buffers[index]));
                        MediaCardComposables.renderSelectableList(bufferLabels, state.bufferSize.ordinal(),
                                (Function1) cachedBuffer, null, null, c, 0, 24);
                        TextComposables.text(strings.b(), null, ColorPalette.TextSecondary, 0L, 0L, 0, 0L, 0, true, 0, 0,
                                hintStyle, c, 0, 0);
                        return Unit.INSTANCE;
                    }, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                PlayerSettingsScreen(state, onPlayerSelected, onScaleSelected, onBufferSelected, c,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /** A remembered handler of a choice's index, rebuilt when [changed] or on the first call. */
    private static Object rememberChoice(Composer composer, boolean changed, final java.util.function.IntConsumer choose) {
        Object cached = composer.rememberedValue();
        if (changed || cached == Composer.Companion.getEmpty()) {
            cached = (Function1<Integer, Unit>) index -> {
                choose.accept(index);
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(cached);
        }
        return cached;
    }

    /**
     * Shows the status card as a TextButton titled strings.a0(). A trailing dot in the status
     * colour is added only when an account is selected, and the body is ChartTooltipContent with
     * the chosen status colour.
     */
    public static final void StatusSection(final SeriesSpec state, final Modifier modifier, Composer composer,
            final int changed) {
        composer = composer.startRestartGroup(934858198);
        int dirty = (composer.changed(state) ? 4 : 2) | changed | (composer.changed(modifier) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            LocalizedStrings strings = (LocalizedStrings) composer.consume(LocalStrings.key);
            PlaylistAccount subscription = state.selectedAccount;
            AccountStatus status = state.accountStatus;
            final long statusColor;
            // Disabled or expired gives the light error colour, expiring the warning colour, and
            // anything else, including no status, the success colour.
            if (status == AccountStatus.DISABLED || status == AccountStatus.EXPIRED) {
                statusColor = ColorPalette.ErrorLight;
            } else if (status == AccountStatus.EXPIRING) {
                statusColor = ColorPalette.Warning;
            } else {
                statusColor = ColorPalette.Success;
            }
            String title = strings.a0();
            Function2<Composer, Integer, Unit> trailing;
            if (subscription != null) {
                composer.startReplaceGroup(1793123806);
                trailing = (Function2) ComposableLambdaKt.rememberComposableLambda(1721357523, true,
                        (Function2<Composer, Integer, Unit>) (c, f) -> {
                            Dimens dimens = (Dimens) c.consume(LocalDimens.dimensions);
                            Modifier dot = BackgroundModifiers.background(statusColor, ClipKt.clip(
                                    SizeModifiers.size(Modifier.Companion, dimens.smallSpacing),
                                    androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape()));
                            SpacerKt.Spacer(dot, c, 0);
                            return Unit.INSTANCE;
                        }, composer, 54);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1793236336);
                composer.endReplaceGroup();
                trailing = null;
            }
            TextButton(title, modifier, trailing, false, 0L,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(1781033419, true,
                            new ChartTooltipContent(subscription, strings, statusColor, state, status), composer, 54),
                    composer, dirty & 0x70 | 0x30000, 24);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                StatusSection(state, modifier, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows the playlists section as a scrolling column: the header, the list of state.playlists
     * (at most 720 wide) drawn by PlaylistRows.PlaylistList with the selected account's id and
     * state.now, a spacer and the device identity panel with state.device.
     */
    public static final void PlaylistsScreen(final SeriesSpec state, final SectionStateHolder playlistsState,
            Composer composer, final int changed) {
        composer = composer.startRestartGroup(-2121415560);
        int dirty = (composer.changed(state) ? 4 : 2) | changed | (composer.changed(playlistsState) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
          if (playlistsState.adding.getValue() != null || playlistsState.editing.getValue() != null) {
            // An add button or a row's edit asked for the form: it takes the section's place.
            composer.startReplaceGroup(-2121415561);
            PlaylistForm.show(playlistsState, composer, 0);
            composer.endReplaceGroup();
          } else {
            composer.startReplaceGroup(-2121415562);
            final Dimens dimens = (Dimens) composer.consume(LocalDimens.dimensions);
            Modifier scrollable = verticalScroll(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), composer);
            // dirty << 6 & 0x1c00 moves playlistsState's field (4–6) into PlaylistList's fourth
            // field (10–12). 0x6000 marks the fifth field, which receives the constant false.
            final int listChanged = 0x6000 | dirty << 6 & 0x1c00;
            ColumnKt.Column(scrollable, Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(),
                    (column, c, columnChanged) -> {
                        SectionHeader(SettingsSection.PLAYLISTS, c, 6);
                        Modifier listModifier = SizeModifiers.widthIn(Modifier.Companion, Float.NaN, 720.0F);
                        ColumnKt.Column(listModifier, Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(),
                                (list, lc, listColumnChanged) -> {
                                    PlaylistAccount selected = state.selectedAccount;
                                    PlaylistRows.PlaylistList(state.playlists, selected != null ? selected.id : null, state.now,
                                            playlistsState, false, lc, listChanged);
                                    SpacerKt.Spacer(SizeModifiers.height(Modifier.Companion, dimens.spacing), lc, 0);
                                    PlaylistRows.DeviceIdentityPanel(state.device, null, lc, 0);
                                    return Unit.INSTANCE;
                                }, c, 0, 0);
                        return Unit.INSTANCE;
                    }, composer, 0, 0);
            composer.endReplaceGroup();
          }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                PlaylistsScreen(state, playlistsState, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Draws a pricing card as a TextButton. The title is in the accent when highlighted and in the
     * secondary text colour otherwise. A dot in the accent marks the highlighted card, and the
     * price and description make the body.
     */
    public static final void PlanCard(final String title, final String price, final String description,
            final boolean highlighted, final Modifier modifier, Composer composer, final int changed) {
        composer = composer.startRestartGroup(1399256014);
        // highlighted has no check here; callers put 0xc00 in changed for it, as PlaybackControls
        // does with 3072. 0x2493 and 9362 (0x2492) then cover the five fields.
        int dirty = changed | (composer.changed(title) ? 4 : 2) | (composer.changed(price) ? 32 : 16)
                | (composer.changed(description) ? 256 : 128) | (composer.changed(modifier) ? 16384 : 8192);
        if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            final VodType typography = (VodType) composer.consume(LocalDimens.textStyles);
            long titleColor = highlighted ? ColorPalette.Accent : ColorPalette.TextSecondary;
            Function2<Composer, Integer, Unit> badge;
            if (highlighted) {
                composer.startReplaceGroup(-1716288257);
                badge = (Function2) ComposableLambdaKt.rememberComposableLambda(-572486421, true,
                        (Function2<Composer, Integer, Unit>) (c, f) -> {
                            Dimens dimens = (Dimens) c.consume(LocalDimens.dimensions);
                            Modifier dot = BackgroundModifiers.background(ColorPalette.Accent, ClipKt.clip(
                                    SizeModifiers.size(Modifier.Companion, dimens.smallSpacing),
                                    androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape()));
                            SpacerKt.Spacer(dot, c, 0);
                            return Unit.INSTANCE;
                        }, composer, 54);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1716199752);
                composer.endReplaceGroup();
                badge = null;
            }
            Function3<ColumnScope, Composer, Integer, Unit> body = (column, c, f) -> {
                TextComposables.text(price, null, ColorPalette.TextPrimary, 0L, 0L, 0, 0L, 0, true, 0, 0, typography.pageTitle,
                        c, 0, 0);
                TextComposables.text(description, null, ColorPalette.TextSecondary, 0L, 0L, 0, 0L, 0, true, 0, 0,
                        typography.label, c, 0, 0);
                return Unit.INSTANCE;
            };
            // dirty >> 9 & 0x70 moves the modifier field (13–15) to TextButton's 4–6, and the
            // title field stays at 1–3. 0xc00 and 0x30000 mark highlighted and content. The
            // trailing and titleColor fields stay empty, so TextButton checks them itself, and
            // defaults 0 means every argument is used.
            TextButton(title, modifier, badge, highlighted, titleColor,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(2117067139, true, body, composer, 54), composer,
                    dirty >> 9 & 0x70 | (dirty & 0xe | 0x30000) | 0xc00, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                PlanCard(title, price, description, highlighted, modifier, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /** A scrolling modifier over [modifier] with a remembered ScrollState (vh.I and vh.y in the first commit). */
    private static Modifier verticalScroll(Modifier modifier, Composer composer) {
        return ScrollKt.verticalScroll(modifier, ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
    }

    /** A remembered MutableState starting at [initial], created when its slot is empty. */
    private static <T> MutableState<T> rememberState(Composer composer, T initial) {
        Object cached = composer.rememberedValue();
        if (cached == Composer.Companion.getEmpty()) {
            cached = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(cached);
        }
        return (MutableState<T>) cached;
    }

    /** A remembered FocusRequester, created when its slot is empty. */
    private static FocusRequester rememberFocusRequester(Composer composer) {
        Object cached = composer.rememberedValue();
        if (cached == Composer.Companion.getEmpty()) {
            cached = new FocusRequester();
            composer.updateRememberedValue(cached);
        }
        return (FocusRequester) cached;
    }
}
