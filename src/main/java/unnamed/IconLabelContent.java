package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The PIN field's decoration (the decorationBox PinField gives its BasicTextField): a row of four
 * code dots above the text field itself, which is kept 1 dp small, since the dots show how much
 * was typed. The first commit merged a second body into this class, pager indicators, which
 * nothing creates; it is PagerIndicatorContent now.
 */
public final class IconLabelContent implements Function3<Object, Composer, Integer, Unit> {
    public final Dimens dimens;
    /** The code entered so far. */
    public final String code;
    /** Each dot's size in dp. */
    public final float dotSize;
    /** Whether the text field has the focus. */
    public final State<Boolean> focused;

    public IconLabelContent(Dimens dimens, String code, float dotSize, State<Boolean> focused) {
        this.dimens = dimens;
        this.code = code;
        this.dotSize = dotSize;
        this.focused = focused;
    }

    /**
     * [textField] is the text field's own composable (a Function2 of the composer and the
     * changed flags at run time), which the decoration places.
     */
    @Override
    public Unit invoke(Object textField, Composer composer, Integer changedArg) {
        @SuppressWarnings("unchecked")
        final Function2<Composer, Integer, Unit> content = (Function2<Composer, Integer, Unit>) textField;
        int changed = changedArg;
        // If neither low bit pair is set, the composer is asked about content: 4 is recorded when
        // it changed, otherwise 2.
        if ((changed & 6) == 0) {
            changed |= composer.changedInstance(content) ? 4 : 2;
        }
        final int contentChanged = changed & 14;
        // When shouldExecute returns false, the whole group is skipped and nothing below runs.
        if (composer.shouldExecute((changed & 19) != 18, changed & 1)) {
            final Dimens dimens = this.dimens;
            final String code = this.code;
            final float size = this.dotSize;
            final boolean isFocused = focused.getValue();
            BoxKt.Box(Modifier.Companion, Alignment.Companion.getTopStart(), false, (box, c, boxChanged) -> {
                // The gap between dots is dimens.smallSpacing plus 4.
                RowKt.Row(Modifier.Companion, SpacedArrangement.spacedBy(dimens.smallSpacing + 4.0F),
                        Alignment.Companion.getTop(), (row, rc, rowChanged) -> {
                            // The filled and empty branches below use different keys so their
                            // slots never mix.
                            rc.startReplaceGroup(-1555267003);
                            // Always four dots; a code longer than four still fills only these
                            // four.
                            for (int i = 0; i < 4; i++) {
                                // The next free position (at most the last dot) is highlighted
                                // while focused.
                                boolean highlighted = isFocused && i == Math.min(code.length(), 3);
                                // Dot corners use dimens.smallCornerRadius plus 2.
                                RoundedCornerShape shape = Shapes.rounded(dimens.smallCornerRadius + 2.0F);
                                Modifier sized = ClipKt.clip(SizeModifiers.size(Modifier.Companion, size), shape);
                                // The highlighted dot gets border width dimens.focusBorderWidth in
                                // Neutral. The others get width 1, in TextSecondary while focused
                                // and Outline otherwise.
                                Modifier dot = BackgroundModifiers.border(
                                        BackgroundModifiers.background(ColorPalette.Background, sized),
                                        highlighted ? dimens.focusBorderWidth : 1.0F,
                                        highlighted ? ColorPalette.Neutral : isFocused ? ColorPalette.TextSecondary : ColorPalette.Outline,
                                        shape);
                                final boolean filled = i < code.length();
                                BoxKt.Box(dot, Alignment.Companion.getCenter(), false, (dotScope, dc, dotChanged) -> {
                                    // Dot i is filled once the code has more than i characters.
                                    // For example, code "12" fills dots 0 and 1, and while
                                    // focused dot 2 is highlighted.
                                    if (filled) {
                                        dc.startReplaceGroup(-566175100);
                                        // The inner fill is 16% of the dot size, e.g. 3.2 for a
                                        // size of 20.
                                        Modifier fill = ClipKt.clip(SizeModifiers.size(Modifier.Companion, size * 0.16F),
                                                RoundedCornerShapeKt.getCircleShape());
                                        BoxKt.Box(BackgroundModifiers.background(ColorPalette.TextPrimary, fill), dc, 0);
                                    } else {
                                        dc.startReplaceGroup(-371482034);
                                    }
                                    dc.endReplaceGroup();
                                    return Unit.INSTANCE;
                                }, rc, 0, 0);
                            }
                            rc.endReplaceGroup();
                            return Unit.INSTANCE;
                        }, c, 0, 0);
                // The text field itself, 1 dp small: it holds the focus and takes the keys.
                BoxKt.Box(SizeModifiers.size(Modifier.Companion, 1.0F), Alignment.Companion.getTopStart(), false,
                        (fieldBox, fc, fieldChanged) -> {
                            // Only bits 1 to 3 of changed are forwarded to content.
                            content.invoke(fc, contentChanged);
                            return Unit.INSTANCE;
                        }, c, 0, 0);
                return Unit.INSTANCE;
            }, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
