package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * The parental list's items (AccountScreenContent puts them in its LazyColumn): one row per group of
 * the selected content type, with the group's name and a switch that is on while the selected
 * playlist locks the group. Turning it reports the group's type, name and wished lock to onChange,
 * which asks for the PIN before applying it; without a PIN nothing can be confirmed, so the
 * switches are disabled.
 */
public final class AccountListContent implements Function1<LazyListScope, Unit> {
    /** The groups' names (a null name is the playlist's group of entries without one). */
    public final List items;
    public final SeriesSpec state;
    public final ContentType type;
    public final Dimens dimensions;
    public final LocalizedStrings strings;
    public final VodType theme;
    public final Function3<ContentType, String, Boolean, Unit> onChange;

    public AccountListContent(final List items, final SeriesSpec state, final ContentType type, final Dimens dimensions,
            final LocalizedStrings strings, final VodType theme, final Function3<ContentType, String, Boolean, Unit> onChange) {
        this.items = items;
        this.state = state;
        this.type = type;
        this.dimensions = dimensions;
        this.strings = strings;
        this.theme = theme;
        this.onChange = onChange;
    }

    @Override
    public final Unit invoke(final LazyListScope scope) {
        // No key (items are kept by index) and no content type, as items' defaults.
        scope.items(this.items.size(), null, (Function1<Integer, Object>) index -> null,
                (Function4<LazyItemScope, Integer, Composer, Integer, Unit>) (item, index, composer, changed) -> {
                    row((String) this.items.get(index), composer);
                    return Unit.INSTANCE;
                });
        return Unit.INSTANCE;
    }

    /** One group's row: its name, then its lock switch, at least a control's height high. */
    private void row(final String group, final Composer composer) {
        final boolean locked = this.state.lockedGroups.contains(PlaylistUtils.keyOf(this.type, group));
        final boolean enabled = this.state.hasPin;
        Modifier modifier = SizeModifiers.heightIn(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F),
                this.dimensions.controlHeight, Float.NaN);
        RowKt.Row(modifier, SpacedArrangement.spacedBy(this.dimensions.spacing), Alignment.Companion.getCenterVertically(),
                (row, rc, rowChanged) -> {
                    TextComposables.text(group != null ? group : "–", row.weight(Modifier.Companion, 1.0F, true),
                            ColorPalette.TextPrimary, 0L, 0L, 0, 0L, 2, true, 1, 0, this.theme.body, rc, 0, 0);
                    Function1<Boolean, Unit> onCheckedChange = lock -> {
                        this.onChange.invoke(this.type, group, lock);
                        return Unit.INSTANCE;
                    };
                    // 0x4c leaves the modifier, the thumb content and the interaction source to
                    // Switch (defaults bits 4, 8 and 0x40).
                    SwitchKt.Switch(locked, onCheckedChange, null, null, enabled, SwitchColorSets.palette(rc, 0), null, rc, 0,
                            0x4c);
                    return Unit.INSTANCE;
                }, composer, 0, 0);
    }
}
