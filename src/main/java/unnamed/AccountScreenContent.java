package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * The parental list's body (vn1 in the obfuscated files; AppUtils.SegmentList makes it inside the
 * locked-categories card): tabs of the three content types, the hints, the groups of the selected
 * type as a lazy list (AccountListContent) and a footer.
 *
 * The first commit merged a second body into this class under a mode: the account/sync panel, which
 * nothing in the tree creates. It stands in AccountPanelContent.java, as the first commit wrote it.
 */
public final class AccountScreenContent implements Function3<ColumnScope, Composer, Integer, Unit> {
    public final LocalizedStrings strings;
    /** The selected tab, an index into ContentType's values. */
    public final MutableState<Integer> selectedIndex;
    public final Dimens dimensions;
    public final SeriesSpec state;
    public final VodType theme;
    /** The groups of the selected content type. */
    public final List items;
    /** The selected content type. */
    public final ContentType category;
    /** Receives a group's change: its content type, its name and whether it is to be locked. */
    public final Function3<ContentType, String, Boolean, Unit> onChange;

    public AccountScreenContent(final LocalizedStrings strings, final MutableState<Integer> selectedIndex,
            final Dimens dimensions, final SeriesSpec state, final VodType theme, final List items,
            final ContentType category, final Function3<ContentType, String, Boolean, Unit> onChange) {
        this.strings = strings;
        this.selectedIndex = selectedIndex;
        this.dimensions = dimensions;
        this.state = state;
        this.theme = theme;
        this.items = items;
        this.category = category;
        this.onChange = onChange;
    }

    /** The result is always Unit. */
    @Override
    public final Unit invoke(final ColumnScope columnScope, final Composer composer, final Integer changedFlags) {
        final int intValue = changedFlags;
        int n = intValue;
        // When bits 0x6 are zero the caller gave no change information for the scope, so the
        // composer is asked: 4 means changed, 2 means unchanged.
        if ((intValue & 0x6) == 0x0) {
            n = (intValue | (composer.changed(columnScope) ? 4 : 2));
        }
        // The body runs unless bits 0x13 equal exactly 0x12. In that case it is skipped.
        if (composer.shouldExecute((n & 0x13) != 0x12, n & 0x1)) {
            // The three labels keep ContentType's order, because the int in selectedIndex is used
            // as the selected index into them.
            final List<String> labels = Arrays.asList(this.strings.q1(), this.strings.z(), this.strings.P());
            final int index = this.selectedIndex.getValue();
            final boolean changed = composer.changed(this.selectedIndex);
            Object onSelect = composer.rememberedValue();
            // The handler is cached in the composer slot. It is rebuilt only when selectedIndex
            // changed or the slot is still empty.
            if (changed || onSelect == Composer.Companion.getEmpty()) {
                final MutableState<Integer> selected = this.selectedIndex;
                onSelect = (Function1<Integer, Unit>) tab -> {
                    selected.setValue(tab);
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(onSelect);
            }
            final float e = this.dimensions.smallSpacing;
            MediaCardComposables.renderSelectableList(labels, index, (Function1) onSelect, null, null, composer, 0, 24);
            SpacerKt.Spacer(SizeModifiers.height(Modifier.Companion, e), composer, 0);
            // Both branches open and close their own keyed group, the empty one too, so the
            // group sequence is the same either way. Without a PIN no change can be confirmed, so
            // the hint asks for one first.
            if (!this.state.hasPin) {
                composer.startReplaceGroup(-2105288210);
                TextComposables.text(this.strings.U2(), Paddings.symmetric(Modifier.Companion, 0.0F, e), ColorPalette.Accent,
                        0L, 0L, 0, 0L, 0, true, 0, 0, this.theme.label, composer, 0, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-2105153360);
                composer.endReplaceGroup();
            }
            // An empty list adds the A3 message, and the list below is still emitted.
            if (this.items.isEmpty()) {
                composer.startReplaceGroup(-2105104535);
                TextComposables.text(this.strings.A3(), Paddings.symmetric(Modifier.Companion, 0.0F, e),
                        ColorPalette.TextSecondary, 0L, 0L, 0, 0L, 0, true, 0, 0, this.theme.body, composer, 0, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-2104964880);
                composer.endReplaceGroup();
            }
            final List list = this.items;
            final SeriesSpec seriesSpec = this.state;
            final ContentType contentType = this.category;
            final Dimens dimensions = this.dimensions;
            final LocalizedStrings strings = this.strings;
            final VodType theme = this.theme;
            final Function3<ContentType, String, Boolean, Unit> onChange = this.onChange;
            final boolean h2 = composer.changedInstance(list);
            final boolean h3 = composer.changedInstance(seriesSpec);
            final boolean d = composer.changed(contentType.ordinal());
            final boolean f2 = composer.changed(dimensions);
            final boolean h4 = composer.changedInstance(strings);
            final boolean f3 = composer.changed(theme);
            final boolean f4 = composer.changed(onChange);
            Object listContent = composer.rememberedValue();
            // The list content is rebuilt if any of the seven inputs changed. contentType is
            // compared by its ordinal.
            if (h2 | h3 | d | f2 | h4 | f3 | f4 || listContent == Composer.Companion.getEmpty()) {
                listContent = new AccountListContent(list, seriesSpec, contentType, dimensions, strings, theme, onChange);
                composer.updateRememberedValue(listContent);
            }
            // Weight 1 gives the list the space left between the header rows and the footer
            // text. 384 marks the content padding as static; 506 leaves the list state, reverse
            // layout, arrangement, alignment, fling, scrolling and overscroll to LazyColumn.
            LazyDslKt.LazyColumn(columnScope.weight(Modifier.Companion, 1.0F, false), null,
                    ContentPaddings.symmetric(0.0F, 2.0F), false, null, null, null, false, null,
                    (Function1) listContent, composer, 384, 506);
            SpacerKt.Spacer(SizeModifiers.height(Modifier.Companion, e), composer, 0);
            TextComposables.text(this.strings.P1(), null, ColorPalette.TextSecondary, 0L, 0L, 0, 0L, 0, true, 0, 0,
                    theme.label, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
