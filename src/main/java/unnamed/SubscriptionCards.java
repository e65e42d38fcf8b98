package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.Unit;

/**
 * The small cards of the activation screen (ComposeTextBlock kind 2), on the real Compose API.
 * They are ComposeUtils2.kt's ShimmerBackground, SummaryRow and ItemLabel (nu1.a, nu1.f and nu1.b
 * in the obfuscated files), whose file stays out of the build as a whole; the same layouts,
 * sizes and colours, under the same names.
 */
public final class SubscriptionCards {
    private SubscriptionCards() {
    }

    /**
     * An icon on two round discs: the outer one 1.25 times height across in color at 18 percent,
     * the inner one height across in color, and the icon at 0.42 times height in tint. With a
     * height of 80 that gives 100, 80 and 33.6.
     */
    public static final void ShimmerBackground(final ImageVector icon, final long color, final long tint, final float height,
            Composer composer, final int changed) {
        composer = composer.startRestartGroup(1445560956);
        int dirty = changed | (composer.changed(icon) ? 4 : 2) | (composer.changed(color) ? 32 : 16)
                | (composer.changed(tint) ? 256 : 128) | (composer.changed(height) ? 2048 : 1024);
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            RoundedCornerShape circle = RoundedCornerShapeKt.getCircleShape();
            Modifier outer = BackgroundModifiers.background(ColorUtils.withAlpha(0.18F, color),
                    ClipKt.clip(SizeModifiers.size(Modifier.Companion, 1.25F * height), circle));
            BoxKt.Box(outer, Alignment.Companion.getCenter(), false, (box, c, boxChanged) -> {
                Modifier inner = BackgroundModifiers.background(color, ClipKt.clip(SizeModifiers.size(Modifier.Companion, height), circle));
                BoxKt.Box(inner, Alignment.Companion.getCenter(), false, (innerBox, ic, innerChanged) -> {
                    BoxGraphics.drawIcon(icon, null, SizeModifiers.size(Modifier.Companion, 0.42F * height), tint, ic, 48);
                    return Unit.INSTANCE;
                }, c, 48, 0);
                return Unit.INSTANCE;
            }, composer, 48, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                ShimmerBackground(icon, color, tint, height, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * A plan tile: the label in capitals and the caption under it on the left, the value large on
     * the right (1.4 times the page-title size). A selected tile has a 2-wide accent border and
     * accent label and value; the others a 1-wide outline border. selected has no check here: the
     * callers mark it in changed (0xc00).
     */
    public static final void SummaryRow(final String label, final String caption, final String value, final boolean selected,
            final Modifier modifier, Composer composer, final int changed) {
        composer = composer.startRestartGroup(1543176963);
        int dirty = changed | (composer.changed(label) ? 4 : 2) | (composer.changed(caption) ? 32 : 16)
                | (composer.changed(value) ? 256 : 128) | (composer.changed(modifier) ? 16384 : 8192);
        if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            final Dimens dimens = (Dimens) composer.consume(LocalDimens.dimensions);
            final VodType typography = (VodType) composer.consume(LocalDimens.textStyles);
            final LocalizedStrings strings = (LocalizedStrings) composer.consume(LocalStrings.key);
            RoundedCornerShape shape = Shapes.rounded(dimens.cornerRadius);
            Modifier bordered = BackgroundModifiers.border(BackgroundModifiers.background(ColorPalette.SurfaceVariant,
                    ClipKt.clip(modifier, shape)), selected ? 2.0F : 1.0F, selected ? ColorPalette.Accent : ColorPalette.Outline, shape);
            final float spacing = dimens.spacing;
            Modifier padded = Paddings.symmetric(bordered, 1.2F * spacing, spacing);
            RowKt.Row(padded, Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), (row, rc, rowChanged) -> {
                ColumnKt.Column(row.weight(Modifier.Companion, 1.0F, true), Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(),
                        (column, cc, columnChanged) -> {
                            TextComposables.text(label.toUpperCase(strings.locale()), null,
                                    selected ? ColorPalette.Accent : ColorPalette.TextSecondary, 0L, 0L, 0, 0L, 0, true, 1, 0,
                                    typography.overline, cc, 0, 0);
                            SpacerKt.Spacer(SizeModifiers.height(Modifier.Companion, 4.0F), cc, 0);
                            TextComposables.text(caption, null, ColorPalette.TextSecondary, 0L, 0L, 0, 0L, 0, true, 2, 0,
                                    typography.body, cc, 0, 0);
                            return Unit.INSTANCE;
                        }, rc, 0, 0);
                SpacerKt.Spacer(SizeModifiers.width(Modifier.Companion, dimens.smallSpacing), rc, 0);
                TextStyle valueStyle = TextStyleSet.scaleFontSize(typography.pageTitle, 1.4F);
                TextComposables.text(value, null, selected ? ColorPalette.Accent : ColorPalette.TextPrimary, 0L, 0L, 0, 0L, 0, true,
                        1, 0, valueStyle, rc, 0, 0);
                return Unit.INSTANCE;
            }, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                SummaryRow(label, caption, value, selected, modifier, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * A labelled value in a box 1.6 times the control height: the title in capitals over the value,
     * centred vertically, the value in the section-title style in bold (a quarter larger on a TV).
     */
    public static final void ItemLabel(final String title, final String value, final Modifier modifier, Composer composer,
            final int changed) {
        composer = composer.startRestartGroup(1652642905);
        int dirty = changed | (composer.changed(title) ? 4 : 2) | (composer.changed(value) ? 32 : 16)
                | (composer.changed(modifier) ? 256 : 128);
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            final Dimens dimens = (Dimens) composer.consume(LocalDimens.dimensions);
            final VodType typography = (VodType) composer.consume(LocalDimens.textStyles);
            final LocalizedStrings strings = (LocalizedStrings) composer.consume(LocalStrings.key);
            RoundedCornerShape shape = Shapes.rounded(dimens.cornerRadius);
            Modifier clipped = ClipKt.clip(SizeModifiers.height(modifier, 1.6F * dimens.controlHeight), shape);
            Modifier boxed = Paddings.symmetric(BackgroundModifiers.border(BackgroundModifiers.background(ColorPalette.Background, clipped),
                    1.0F, ColorPalette.Outline, shape), dimens.spacing, 0.0F);
            ColumnKt.Column(boxed, Arrangement.INSTANCE.getCenter(), Alignment.Companion.getStart(), (column, c, columnChanged) -> {
                TextComposables.text(title.toUpperCase(strings.locale()), null, ColorPalette.TextSecondary, 0L, 0L, 0, 0L, 0, true, 1, 0,
                        typography.overline, c, 0, 0);
                TextStyle valueStyle = TextStyleSet.scaleFontSize(typography.sectionTitle, dimens.isCompact() ? 1.0F : 1.25F)
                        .merge(TextStyleSet.span(ColorPalette.TextPrimary, FontWeight.Companion.getBold()));
                TextComposables.text(value, null, ColorPalette.TextPrimary, 0L, 0L, 0, 0L, 0, true, 1, 0, valueStyle, c, 0, 0);
                return Unit.INSTANCE;
            }, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                ItemLabel(title, value, modifier, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }
}
