/*
 * The composable pieces of the details screen: the backdrop card (showLabeledCard), the movie card
 * (showSettingsRow) and the series card with its season picker and episode list
 * (showSelectableList), the episode card, and the small text, tag and button pieces they use. Every
 * composable starts a keyed restart group, folds per-parameter change bits into a mask, runs or
 * skips its body, then registers a restart lambda with the same arguments. The first commit's
 * library helpers that shared this class are in CompositionLocalAccessLibrary, out of the build.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.text.TextStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.collections.IndexingIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class CompositionLocalAccess {

    private static Object empty() {
        return Composer.Companion.getEmpty();
    }

    /**
     * Shows one line joining an author part and a secondary part with a middle dot, each formatted
     * as "label : value" and null when its value is null. When that list is empty, the restart
     * lambda is registered and the function returns before emitting the spacer or the text.
     */
    public static final void showSupportingText(final VodInfo info, Composer composer, final int i) {
        composer.startRestartGroup(-1997436865);
        int ij = (composer.changedInstance(info) ? 4 : 2) | i;
        if (composer.shouldExecute((ij & 3) != 2, ij & 1)) {
            LocalizedStrings strings = (LocalizedStrings) composer.consume(LocalStrings.key);
            String author = info.director;
            String authorPart = author != null ? strings.i1() + " : " + author : null;
            String secondary = info.cast;
            List<String> parts = CollectionsKt.listOfNotNull(new String[]{authorPart, secondary != null ? strings.W0() + " : " + secondary : null});
            if (parts.isEmpty()) {
                ScopeUpdateScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.updateScope((c, f) -> {
                        showSupportingText(info, c, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                        return Unit.INSTANCE;
                    });
                    return;
                }
                return;
            }
            // The spacer above the text is 2 units taller than dims.e.
            float ux = ((Dimens) composer.consume(LocalDimens.dimensions)).smallSpacing + 2.0F;
            SpacerKt.Spacer(SizeModifiers.height(Modifier.Companion, ux), composer, 0);
            String join = CollectionsKt.joinToString(parts, " \u00b7 ", "", "", -1, "...", null);
            TextStyle na = ((VodType) composer.consume(LocalDimens.textStyles)).label;
            TextComposables.text(join, null, ColorPalette.TextSecondary, 0L, 0L, 0, 0L, 2, false, 2, 0, na, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope2 = composer.endRestartGroup();
        if (scope2 != null) {
            scope2.updateScope((c, f) -> {
                showSupportingText(info, c, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Draws a card background in layers. First comes an image when black_id or title is set,
     * otherwise a placeholder coloured from the subtitle. Two gradient overlays in the dark colour
     * follow, and content goes on top. content has no change bit of its own, so callers pass 3072
     * to mark its slot static.
     */
    public static final void showLabeledCard(final String black_id, final String title, final String subtitle,
            final Function2<? super Composer, ? super Integer, Unit> content, Composer composer, final int i) {
        composer.startRestartGroup(92298315);
        int ij = i | (composer.changed(black_id) ? 4 : 2);
        int ij3 = ij | (composer.changed(title) ? 32 : 16) | (composer.changed(subtitle) ? 256 : 128);
        if (composer.shouldExecute((ij3 & 0x493) != 1170, ij3 & 1)) {
            final Modifier box = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            final long dark = ColorPalette.Background;
            Modifier surface = BackgroundModifiers.background(dark, box);
            BoxKt.Box(surface, Alignment.Companion.getTopStart(), false, (scope, c, changed) -> {
                // Prefer the primary image and fall back to the secondary one.
                String imageUrl = black_id != null ? black_id : title;
                if (imageUrl != null) {
                    // A distinct key opens a separate group for each branch, so switching between
                    // image and placeholder replaces the group instead of reusing its slots.
                    c.startReplaceGroup(-89107217);
                    // The fallback image is fainter (0.4 instead of 0.55) and blurred.
                    float w = black_id != null ? 0.55F : 0.4F;
                    Modifier n = Modifier.Companion;
                    if (black_id == null) {
                        n = BackdropModifiers.blur(n, 40.0F);
                    }
                    Modifier img_mod = box.then(n);
                    AsyncImages.asyncImage(imageUrl, null, AlphaKt.alpha(img_mod, w), null, null, ContentScale.Companion.getCrop(), c, 0);
                    c.endReplaceGroup();
                } else {
                    c.startReplaceGroup(-88685524);
                    Modifier placeholder = BackdropModifiers.brushBackground(box, BackdropModifiers.placeholderBrush(subtitle));
                    BoxKt.Box(BackgroundModifiers.background(ColorUtils.withAlpha(0.82F, dark), placeholder), c, 0);
                    c.endReplaceGroup();
                }
                // The first overlay's stops run from 0.97 to 0.55 of the dark colour and the second
                // from transparent to 0.9. Content is emitted last so it draws above both.
                Long[] fadeStops = new Long[3];
                fadeStops[0] = ColorUtils.withAlpha(0.97F, dark);
                fadeStops[1] = ColorUtils.withAlpha(0.8F, dark);
                fadeStops[2] = ColorUtils.withAlpha(0.55F, dark);
                BoxKt.Box(BackdropModifiers.horizontalGradient(box, Arrays.asList(fadeStops)), c, 0);
                Long[] monoStops = new Long[2];
                monoStops[0] = ColorUtils.withAlpha(0.0F, dark);
                monoStops[1] = ColorUtils.withAlpha(0.9F, dark);
                BoxKt.Box(BackdropModifiers.verticalGradient(box, Arrays.asList(monoStops)), c, 0);
                content.invoke(c, 6);
                return Unit.INSTANCE;
            }, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                showLabeledCard(black_id, title, subtitle, content, c, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Row holding an icon button, a dims.d spacer and the title as one styled text. Only two slots
     * are tracked, hence the 0x13 mask compared with 18. Shifting the mask left by 3 and keeping
     * 0x380 moves content's bits from slot 1 to slot 2, matching content's place as the third
     * argument of pz.i.
     */
    public static final void showTitledContent(final String title, final Function0<Unit> content, Composer composer, final int i) {
        composer.startRestartGroup(-409352216);
        int ij = i | (composer.changed(title) ? 4 : 2) | (composer.changedInstance(content) ? 32 : 16);
        if (composer.shouldExecute((ij & 0x13) != 18, ij & 1)) {
            final LocalizedStrings strings = (LocalizedStrings) composer.consume(LocalStrings.key);
            final Dimens dims = (Dimens) composer.consume(LocalDimens.dimensions);
            final TextStyle en = ((VodType) composer.consume(LocalDimens.textStyles)).pageTitle;
            final int flags = ij;
            RowKt.Row(Modifier.Companion, Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), (row, c, changed) -> {
                MediaCardComposables.renderOverlay(Icons.getIconG(), strings.j1(), content, null, null, c, flags << 3 & 0x380, 24);
                SpacerKt.Spacer(SizeModifiers.width(Modifier.Companion, dims.spacing), c, 0);
                TextComposables.text(title, null, ColorPalette.TextPrimary, 0L, 0L, 0, 0L, 2, false, 1, 0, en, c, flags & 0xe, 0);
                return Unit.INSTANCE;
            }, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                showTitledContent(title, content, c, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * With no parameters it runs whenever any bit of i is set, and otherwise asks to skip. It
     * draws a 4-unit circle filled with the secondary text colour.
     */
    public static final void showDivider(Composer composer, final int i) {
        composer.startRestartGroup(1974648941);
        if (composer.shouldExecute(i != 0, i & 1)) {
            Modifier box_mod = ClipKt.clip(SizeModifiers.size(Modifier.Companion, 4.0F), RoundedCornerShapeKt.getCircleShape());
            BoxKt.Box(BackgroundModifiers.background(ColorPalette.TextSecondary, box_mod), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                showDivider(c, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Card for one episode. resumable comes from progress.isResumable() and completed from
     * progress.isCompleted(); both are false without progress. The duration falls back to the
     * progress's duration only when the episode has none and that value is positive, so 0 is
     * passed on as null. Resumable cards get the accent border, twice as wide. Then ij3 >> 6 & 0xe
     * moves onClick's bits from slot 2 to slot 0, its place in renderAnimatedPanel.
     */
    public static final void showItemCard(final Episode movie, final PlaybackRequest progress, final Function0<Unit> onClick,
            final FocusRequester focusRequester, Composer composer, final int i) {
        composer.startRestartGroup(-248472709);
        int ij3 = i | (composer.changed(movie) ? 4 : 2) | (composer.changed(progress) ? 32 : 16) | (composer.changedInstance(onClick) ? 256 : 128)
                | (composer.changed(focusRequester) ? 2048 : 1024);
        if (composer.shouldExecute((ij3 & 0x493) != 1170, ij3 & 1)) {
            LocalizedStrings strings = (LocalizedStrings) composer.consume(LocalStrings.key);
            Dimens dims = (Dimens) composer.consume(LocalDimens.dimensions);
            VodType vod_type = (VodType) composer.consume(LocalDimens.textStyles);
            boolean finished = progress != null && progress.isResumable();
            boolean started = progress != null && progress.isCompleted();
            Long duration = movie.durationMs;
            if (duration == null && progress != null) {
                long t = progress.dur;
                duration = t > 0L ? Long.valueOf(t) : null;
            }
            Modifier offset_static4 = SizeModifiers.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), dims.cardHeight * 0.6F);
            if (focusRequester != null) {
                offset_static4 = offset_static4.then(FocusRequesterModifierKt.focusRequester(Modifier.Companion, focusRequester));
            }
            RoundedCornerShape corner = Shapes.rounded(dims.cornerRadius);
            long bg_mono = finished ? ColorPalette.SurfaceElevated : ColorUtils.withAlpha(0.7F, ColorPalette.Surface);
            long border_mono = ColorPalette.SurfaceElevated;
            long bg_color = finished ? ColorPalette.Accent : ColorPalette.Outline;
            float border_width = finished ? 2.0F : 1.0F;
            MediaCardComposables.renderAnimatedPanel(onClick, offset_static4, null, corner, bg_mono, border_mono, ColorUtils.boxed(bg_color), border_width, 0.0F, false, null,
                    DetailsContent.episodeCard(dims, movie, vod_type, finished, duration, started, progress, strings),
                    composer, ij3 >> 6 & 0xe, 1796);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                showItemCard(movie, progress, onClick, focusRequester, c, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * When bit 4 of i2 is set, selected was omitted: its slot is marked static and null is used.
     * One icon is shown when enabled and another otherwise. onClick's 0x70 slot passes through
     * unchanged. selected's 0x380 slot is shifted by 15 into 0x1c00000, the slot of the button's
     * eighth argument. The restart lambda gets icon_res, which holds selected when the body was
     * skipped.
     */
    public static final void showToggle(final boolean enabled, final Function0<Unit> onClick, FocusRequester selected, Composer composer, final int i,
            final int i2) {
        FocusRequester icon_res;
        composer.startRestartGroup(947851208);
        int ij2 = i | (composer.changed(enabled) ? 4 : 2) | (composer.changedInstance(onClick) ? 32 : 16);
        int selectedDefault = i2 & 4;
        int ij3 = selectedDefault != 0 ? ij2 | 0x180 : ij2 | (composer.changed(selected) ? 256 : 128);
        if (composer.shouldExecute((ij3 & 0x93) != 146, ij3 & 1)) {
            icon_res = selectedDefault != 0 ? null : selected;
            String description = ((LocalizedStrings) composer.consume(LocalStrings.key)).n();
            ImageVector icon_painter = enabled ? Icons.getIconK() : Icons.ICON_J.getValue();
            long color_f = ColorPalette.Accent;
            MediaCardComposables.renderSectionSheet(description, onClick, null, icon_painter, ColorUtils.boxed(color_f), false, false, icon_res, false, composer,
                    ij3 & 0x70 | ij3 << 15 & 0x1c00000, 356);
        } else {
            composer.skipToGroupEnd();
            icon_res = selected;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            final FocusRequester finalIcon = icon_res;
            scope.updateScope((c, f) -> {
                showToggle(enabled, onClick, finalIcon, c, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Lays out info and black_id in a flow row, with two spacings from dims.e, the first 4 units
     * larger than the second.
     */
    public static final void showTitleText(final VodInfo info, final String black_id, Composer composer, final int i) {
        composer.startRestartGroup(-314390683);
        int ij2 = (composer.changedInstance(info) ? 4 : 2) | i | (composer.changed(black_id) ? 32 : 16);
        if (composer.shouldExecute((ij2 & 0x13) != 18, ij2 & 1)) {
            Dimens dims = (Dimens) composer.consume(LocalDimens.dimensions);
            VodType vod_type = (VodType) composer.consume(LocalDimens.textStyles);
            float spacing = dims.smallSpacing;
            FlowLayoutKt.FlowRow(Modifier.Companion, SpacedArrangement.spacedBy(4.0F + spacing), SpacedArrangement.spacedBy(spacing),
                    Alignment.Companion.getCenterVertically(), Integer.MAX_VALUE, Integer.MAX_VALUE,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-32073462, true, new ComposeLambda2(info, black_id, vod_type, 2), composer, 54),
                    composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                showTitleText(info, black_id, c, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The movie card. scope_name is derived from stream.name by cleanTitle and remembered, so it
     * is recomputed only when that string changes. The focus effect is created once and keyed on
     * the stream's id. The card gets info's backdrop as its first image and info's poster as the
     * second, falling back to the stream's poster. Ten parameters fill slots up to 0x38000000, so the skip
     * test compares the 0x12492493-masked bits with 306783378, the unchanged bit of every slot.
     */
    public static final void showSettingsRow(final StreamItem stream, final VodInfo info, final boolean enabled, final String category,
            final PlaybackRequest progress, final boolean selected, final Function0<Unit> onDelete, final Function1<Boolean, Unit> onEdit,
            final Function0<Unit> onHide, final Function1<String, Unit> onLongPress, Composer composer,
            final int i) {
        String fingerprint = stream.name;
        composer.startRestartGroup(-1228160411);
        int ij = i | (composer.changed(stream) ? 4 : 2) | (composer.changedInstance(info) ? 32 : 16) | (composer.changed(enabled) ? 256 : 128)
                | (composer.changed(category) ? 2048 : 1024) | (composer.changed(progress) ? 16384 : 8192)
                | (composer.changed(selected) ? 131072 : 65536) | (composer.changedInstance(onDelete) ? 1048576 : 524288)
                | (composer.changedInstance(onEdit) ? 8388608 : 4194304) | (composer.changedInstance(onHide) ? 67108864 : 33554432)
                | (composer.changedInstance(onLongPress) ? 536870912 : 268435456);
        if (composer.shouldExecute((0x12492493 & ij) != 306783378, ij & 1)) {
            LocalizedStrings strings = (LocalizedStrings) composer.consume(LocalStrings.key);
            Dimens dims = (Dimens) composer.consume(LocalDimens.dimensions);
            VodType vod_type = (VodType) composer.consume(LocalDimens.textStyles);
            boolean changed = composer.changed(fingerprint);
            Object s = composer.rememberedValue();
            Object lazy_string = empty();
            if (changed || s == lazy_string) {
                s = TextCleaner.cleanTitle(fingerprint);
                composer.updateRememberedValue(s);
            }
            String scope_name = (String) s;
            boolean has_pos = progress != null && progress.isResumable();

            Object touch = composer.rememberedValue();
            if (touch == lazy_string) {
                touch = new FocusRequester();
                composer.updateRememberedValue(touch);
            }
            FocusRequester on_show_updated = (FocusRequester) touch;
            Integer serverId = stream.id;
            Object empty_events = composer.rememberedValue();
            if (empty_events == lazy_string) {
                empty_events = new RequestFocusEffect(dims, on_show_updated);
                composer.updateRememberedValue(empty_events);
            }
            EffectsKt.LaunchedEffect(serverId, (Function2) empty_events, composer, 0);

            String name = info.backdropUrl;
            String title = info.posterUrl;
            showLabeledCard(name, title == null ? stream.posterUrl : title, scope_name,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-2144460906, true, DetailsContent.movie(dims, category, onDelete, scope_name, info, stream, vod_type, strings, enabled,
                            has_pos, progress, onEdit, on_show_updated, selected, onHide, onLongPress), composer, 54),
                    composer, 3072);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                showSettingsRow(stream, info, enabled, category, progress, selected, onDelete, onEdit, onHide, onLongPress, c,
                        RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Single text with a 1-unit outline border in a circle shape, padded by dims.e +
     * 4 and by 3.
     */
    public static final void showCaption(final String text, Composer composer, final int i) {
        composer.startRestartGroup(232254098);
        int ij = i | (composer.changed(text) ? 4 : 2);
        if (composer.shouldExecute((ij & 3) != 2, ij & 1)) {
            Dimens dims = (Dimens) composer.consume(LocalDimens.dimensions);
            TextStyle tn = ((VodType) composer.consume(LocalDimens.textStyles)).label;
            long dark = ColorPalette.TextPrimary;
            long border = ColorPalette.Outline;
            RoundedCornerShape shape = RoundedCornerShapeKt.getCircleShape();
            TextComposables.text(text, Paddings.symmetric(BackgroundModifiers.border(Modifier.Companion, 1.0F, border, shape), dims.smallSpacing + 4.0F, 3.0F), dark, 0L, 0L, 0, 0L, 0, false, 1, 0,
                    tn, composer, ij & 0xe, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                showCaption(text, c, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Icon sized at 0.8 of dims.l, a 4-unit spacer, then the value as text. Whole numbers print
     * without decimals, so 4.0F gives "4". Other values use "%.1f" in the strings' locale, so
     * 4.25F gives "4.3" because the formatter rounds half up, and the decimal separator follows
     * that locale. Each branch opens its own group.
     */
    public static final void showNumberLabel(final float value, Composer composer, final int i) {
        composer.startRestartGroup(-2088306721);
        int ij = i | (composer.changed(value) ? 4 : 2);
        if (composer.shouldExecute((ij & 3) != 2, ij & 1)) {
            RowKt.Row(Modifier.Companion, Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), (row, c, changed) -> {
                ImageVector icon = Icons.getIconK();
                long color = ColorPalette.Accent;
                BoxGraphics.drawIcon(icon, null, SizeModifiers.size(Modifier.Companion, ((Dimens) c.consume(LocalDimens.dimensions)).iconSize * 0.8F), color, c, 48);
                SpacerKt.Spacer(SizeModifiers.width(Modifier.Companion, 4.0F), c, 6);
                String format_value;
                if (value % 1.0F == 0.0F) {
                    c.startReplaceGroup(275492293);
                    c.endReplaceGroup();
                    format_value = String.valueOf((int) value);
                } else {
                    c.startReplaceGroup(275493069);
                    Locale locale = ((LocalizedStrings) c.consume(LocalStrings.key)).locale();
                    format_value = String.format(locale, "%.1f", Arrays.copyOf(new Object[]{Float.valueOf(value)}, 1));
                    c.endReplaceGroup();
                }
                TextComposables.text(format_value, null, color, 0L, 0L, 0, 0L, 0, false, 0, 0, ((VodType) c.consume(LocalDimens.textStyles)).bodyStrong, c,
                        0, 0);
                return Unit.INSTANCE;
            }, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                showNumberLabel(value, c, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * An active label uses the accent as its background and has no border. An inactive one has a
     * transparent background and an outline border. The >> 6 & 0xe shift moves onClick's bits
     * from slot 2 to slot 0, matching its place in renderAnimatedPanel.
     */
    public static final void showStatusLabel(final String text, final boolean active, final Function0<Unit> onClick, Composer composer, final int i) {
        composer.startRestartGroup(-481590147);
        int j2_4 = i | (composer.changed(text) ? 4 : 2) | (composer.changed(active) ? 32 : 16) | (composer.changedInstance(onClick) ? 256 : 128);
        if (composer.shouldExecute((j2_4 & 0x93) != 146, j2_4 & 1)) {
            final Dimens dimens = (Dimens) composer.consume(LocalDimens.dimensions);
            final TextStyle style = ((VodType) composer.consume(LocalDimens.textStyles)).label;
            RoundedCornerShape bgCutout = RoundedCornerShapeKt.getCircleShape();
            long bg_color = active ? ColorPalette.Accent : ColorUtils.withAlpha(0.0F, ColorPalette.Background);
            long content_color = active ? ColorPalette.Accent : ColorPalette.SurfaceElevated;
            androidx.compose.ui.graphics.Color border_color;
            if (active) {
                border_color = null;
            } else {
                border_color = ColorUtils.boxed(ColorPalette.Outline);
            }
            MediaCardComposables.renderAnimatedPanel(onClick, null, null, bgCutout, bg_color, content_color, border_color, 0.0F, 0.0F, false, null,
                    DetailsContent.statusLabel(active, dimens, text, style),
                    composer, j2_4 >> 6 & 0xe, 1926);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new KeyedFunction(text, active, onClick, i));
        }
    }

    /**
     * Card for a stream with a season picker and an episode list. Five remembered values feed the
     * content block: scope_name from stream.name, the focus target, the sorted season numbers,
     * the selected season state and the episodes of that season. Each is recomputed only when its
     * own inputs change. A change reported in the progress slot (0x70000) also forces the focus to
     * be recomputed when the list is the same object.
     */
    public static final void showSelectableList(final StreamItem stream, final VodInfo info, final List episodes, final boolean enabled,
            final String category, final Map progress, final boolean selected, final Function0<Unit> onDelete, final Function1<Episode, Unit> onEdit,
            final Function0<Unit> onHide, Composer composer, final int i) {
        List indexed_episodes = episodes;
        String fingerprint = stream.name;
        composer.startRestartGroup(533328238);
        int ij = i | (composer.changed(stream) ? 4 : 2) | (composer.changedInstance(info) ? 32 : 16) | (composer.changed(episodes) ? 256 : 128)
                | (composer.changed(enabled) ? 2048 : 1024) | (composer.changed(category) ? 16384 : 8192)
                | (composer.changed(progress) ? 131072 : 65536) | (composer.changed(selected) ? 1048576 : 524288)
                | (composer.changedInstance(onDelete) ? 8388608 : 4194304) | (composer.changedInstance(onEdit) ? 67108864 : 33554432)
                | (composer.changedInstance(onHide) ? 536870912 : 268435456);
        if (composer.shouldExecute((0x12492493 & ij) != 306783378, ij & 1)) {
            LocalizedStrings strings = (LocalizedStrings) composer.consume(LocalStrings.key);
            Dimens dims = (Dimens) composer.consume(LocalDimens.dimensions);
            VodType vod_type = (VodType) composer.consume(LocalDimens.textStyles);

            boolean changed = composer.changed(fingerprint);
            Object s1 = composer.rememberedValue();
            Object lazy_string1 = empty();
            if (changed || s1 == lazy_string1) {
                s1 = TextCleaner.cleanTitle(fingerprint);
                composer.updateRememberedValue(s1);
            }
            String scope_name1 = (String) s1;
            // A null list counts as empty for every derived value, but the raw episodes argument
            // still goes to the content block and to the restart lambda.
            if (episodes == null) {
                indexed_episodes = CollectionsKt.emptyList();
            }

            // Focus the most recently watched episode, or the one after it when it is done.
            boolean has_changed = composer.changed(indexed_episodes) | (ij & 0x70000) == 131072;
            Object s2 = composer.rememberedValue();
            if (has_changed || s2 == lazy_string1) {
                // With no episodes, focus is index 0 with the flag false; the same result comes
                // later when no episode has progress.
                if (indexed_episodes.isEmpty()) {
                    s2 = new Pair(0, false);
                } else {
                    ArrayList all_valid_indexed_episodes = new ArrayList<>();
                    IndexingIterator it = new IndexingIterator(indexed_episodes.iterator());
                    while (it.hasNext()) {
                        IndexedValue indexed = (IndexedValue) it.next();
                        int index = indexed.getIndex();
                        StreamItem episodeStream = ((Episode) indexed.getValue()).item;
                        // Progress is looked up under the episode's key (DetailsContent.progressKey).
                        // Episodes with no entry are left out.
                        String progressKey = DetailsContent.progressKey(episodeStream);
                        PlaybackRequest entry = (PlaybackRequest) progress.get(progressKey);
                        Pair query_param;
                        if (entry != null) {
                            Integer boxedIndex = index;
                            query_param = new Pair(boxedIndex, entry);
                        } else {
                            query_param = null;
                        }
                        if (query_param != null) {
                            all_valid_indexed_episodes.add(query_param);
                        }
                    }
                    Iterator it2 = all_valid_indexed_episodes.iterator();
                    Object latest;
                    if (!it2.hasNext()) {
                        latest = null;
                    } else {
                        latest = it2.next();
                        if (it2.hasNext()) {
                            // The entry with the latest time wins. The comparison is strict, so
                            // among equal values the one earliest in the list is kept.
                            long latestStartedAt = ((PlaybackRequest) ((Pair) latest).getSecond()).at;
                            do {
                                Object candidate = it2.next();
                                long started_at_ms = ((PlaybackRequest) ((Pair) candidate).getSecond()).at;
                                if (latestStartedAt < started_at_ms) {
                                    latestStartedAt = started_at_ms;
                                    latest = candidate;
                                }
                            } while (it2.hasNext());
                        }
                    }
                    Pair max_in_started_progress_from_started_item = (Pair) latest;
                    if (max_in_started_progress_from_started_item == null) {
                        s2 = new Pair(0, false);
                    } else {
                        int started_index = ((Number) max_in_started_progress_from_started_item.getFirst()).intValue();
                        int next_index;
                        // When that entry is completed and another episode follows, focus moves
                        // one ahead. A latest entry at index 3 of 10 gives (4, true), while one at
                        // index 9 stays (9, true).
                        if (((PlaybackRequest) max_in_started_progress_from_started_item.getSecond()).isCompleted()
                                && (next_index = started_index + 1) < indexed_episodes.size()) {
                            s2 = new Pair(next_index, true);
                        } else {
                            s2 = new Pair(started_index, true);
                        }
                    }
                }
                composer.updateRememberedValue(s2);
            }
            Pair focus_target = (Pair) s2;

            boolean has_changed_1 = composer.changed(indexed_episodes);
            Object s3 = composer.rememberedValue();
            if (has_changed_1 || s3 == lazy_string1) {
                // Season numbers are deduplicated in first-seen order, then sorted
                // ascending when more than one remains, so [2, 1, 2, 3] becomes [1, 2, 3].
                ArrayList sources = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indexed_episodes, 10));
                Iterator it3 = indexed_episodes.iterator();
                while (it3.hasNext()) {
                    sources.add(Integer.valueOf(((Episode) it3.next()).season));
                }
                Collection distinctSeasons = CollectionsKt.toList(new LinkedHashSet<>(sources));
                List sortedSeasons;
                if (distinctSeasons.size() <= 1) {
                    sortedSeasons = CollectionsKt.toList(distinctSeasons);
                } else {
                    Object[] array = distinctSeasons.toArray(new Comparable[0]);
                    Comparable[] array_data = (Comparable[]) array;
                    if (array_data.length > 1) {
                        Arrays.sort(array_data);
                    }
                    sortedSeasons = Arrays.asList(array);
                }
                s3 = sortedSeasons;
                composer.updateRememberedValue(s3);
            }
            List season_numbers = (List) s3;

            // The selected season is keyed only on whether the list is non-empty. It is chosen
            // again when the list goes from empty to non-empty, but survives any other list
            // change, along with whatever season was picked since.
            boolean is_empty_changed = composer.changed(!indexed_episodes.isEmpty());
            Object s4 = composer.rememberedValue();
            if (is_empty_changed || s4 == lazy_string1) {
                Episode active_episode = (Episode) CollectionsKt.getOrNull(indexed_episodes, (Integer) focus_target.getFirst());
                int season;
                if (active_episode != null) {
                    season = active_episode.season;
                } else {
                    // Without a focused episode the last, and so highest, season is used, or 0
                    // when there are none.
                    Integer last_season = (Integer) CollectionsKt.lastOrNull(season_numbers);
                    season = last_season != null ? last_season.intValue() : 0;
                }
                s4 = SnapshotIntStateKt.mutableIntStateOf(season);
                composer.updateRememberedValue(s4);
            }
            MutableIntState season_0 = (MutableIntState) s4;
            int current_season = season_0.getIntValue();
            boolean episodes_changed = composer.changed(indexed_episodes);
            // The per-season list keeps the indexed wrappers, so each episode carries its index in the
            // full list. It is rebuilt when the season or the list changes.
            boolean has_changed_2 = composer.changed(current_season) | episodes_changed;
            Object s5 = composer.rememberedValue();
            if (has_changed_2 || s5 == lazy_string1) {
                ArrayList selected_season_episodes = new ArrayList<>();
                s5 = selected_season_episodes;
                IndexingIterator it4 = new IndexingIterator(indexed_episodes.iterator());
                while (it4.hasNext()) {
                    Object e0 = it4.next();
                    if (((Episode) ((IndexedValue) e0).getValue()).season == season_0.getIntValue()) {
                        selected_season_episodes.add(e0);
                    }
                }
                composer.updateRememberedValue(s5);
            }
            List selected_season_episodes_1 = (List) s5;
            Object touch1 = composer.rememberedValue();
            if (touch1 == lazy_string1) {
                touch1 = new FocusRequester();
                composer.updateRememberedValue(touch1);
            }
            FocusRequester on_show_updated = (FocusRequester) touch1;
            Integer serverId = stream.id;
            Boolean boolean_result = !indexed_episodes.isEmpty();
            Object empty_events_1 = composer.rememberedValue();
            if (empty_events_1 == lazy_string1) {
                empty_events_1 = new RequestFocusEffect(dims, on_show_updated);
                composer.updateRememberedValue(empty_events_1);
            }
            // Effect keyed on the stream's id and on whether any episodes exist; its block is
            // created only once.
            EffectsKt.LaunchedEffect(serverId, boolean_result, (Function2) empty_events_1, composer, 0);

            String title_1 = info.backdropUrl;
            String name = info.posterUrl;
            showLabeledCard(title_1, name == null ? stream.posterUrl : name, scope_name1,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(287172829, true,
                            DetailsContent.series(strings, stream, on_show_updated, onDelete, onHide, onEdit, season_0, focus_target, info,
                                    dims, vod_type, category, scope_name1, indexed_episodes, episodes, season_numbers,
                                    selected_season_episodes_1, progress, selected, enabled),
                            composer, 54), composer, 3072);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope2 = composer.endRestartGroup();
        if (scope2 != null) {
            scope2.updateScope((c, f) -> {
                showSelectableList(stream, info, episodes, enabled, category, progress, selected, onDelete, onEdit, onHide, c,
                        RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            });
        }
    }
}
