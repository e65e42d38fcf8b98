package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The playlist form's delete confirmation, the body of its dialog: a card with the question, the
 * playlist's name, and Cancel and Delete. Delete (which takes the focus) closes the dialog and
 * calls onDelete; Cancel only closes it.
 */
public final class DeleteConfirmContent implements Function2<Composer, Integer, Unit> {
    public final Dimens dimens;
    public final LocalizedStrings strings;
    public final VodType textStyles;
    public final PlaylistAccount account;
    public final FocusRequester focusRequester;
    public final Function0<Unit> onDelete;
    public final MutableState<Boolean> dialogState;

    public DeleteConfirmContent(Dimens dimens, LocalizedStrings strings, VodType textStyles, PlaylistAccount account,
            FocusRequester focusRequester, Function0<Unit> onDelete, MutableState<Boolean> dialogState) {
        this.dimens = dimens;
        this.strings = strings;
        this.textStyles = textStyles;
        this.account = account;
        this.focusRequester = focusRequester;
        this.onDelete = onDelete;
        this.dialogState = dialogState;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        final Dimens dimens = this.dimens;
        final LocalizedStrings strings = this.strings;
        final MutableState<Boolean> dialogState = this.dialogState;
        final Function0<Unit> onDelete = this.onDelete;
        final String name = account != null ? account.name : "";
        Function0<Unit> cancel = () -> {
            dialogState.setValue(false);
            return Unit.INSTANCE;
        };
        Function0<Unit> confirm = () -> {
            dialogState.setValue(false);
            onDelete.invoke();
            return Unit.INSTANCE;
        };
        Modifier card = Paddings.all(BackgroundModifiers.background(ColorPalette.SurfaceElevated,
                ObjectsUtil.withShadow(SizeModifiers.widthIn(Modifier.Companion, Float.NaN, 440.0F),
                        Shapes.rounded(dimens.cornerRadius))), dimens.spacing);
        ColumnKt.Column(card, SpacedArrangement.spacedBy(dimens.spacing), Alignment.Companion.getStart(),
                (Function3) (column, c, columnChanged) -> {
                    Composer cc = (Composer) c;
                    TextComposables.text(strings.deleteTitle(), null, ColorPalette.TextPrimary, 0L, 0L, 0, 0L, 0, true, 0, 0,
                            textStyles.title, cc, 0, 0);
                    TextComposables.text(strings.deleteMessage(name), null, ColorPalette.TextSecondary, 0L, 0L, 0, 0L, 0, true,
                            0, 0, textStyles.body, cc, 0, 0);
                    RowKt.Row(Modifier.Companion, SpacedArrangement.spacedBy(dimens.smallSpacing + 4.0F),
                            Alignment.Companion.getCenterVertically(), (Function3) (row, rc, rowChanged) -> {
                                Composer rcc = (Composer) rc;
                                MediaCardComposables.renderSectionSheet(strings.t3(), cancel, null, null, null, false, true,
                                        null, true, rcc, 0, 0x1fc);
                                MediaCardComposables.renderSectionSheet(strings.delete(), confirm, null,
                                        (androidx.compose.ui.graphics.vector.ImageVector) Icons.ICON_S.getValue(), null, true,
                                        true, focusRequester, true, rcc, 0, 0x114);
                                return Unit.INSTANCE;
                            }, cc, 0, 0);
                    return Unit.INSTANCE;
                }, composer, 0, 0);
        EffectsKt.LaunchedEffect(Unit.INSTANCE, new RequestFocusEffect(dimens, focusRequester), composer, 6);
        return Unit.INSTANCE;
    }
}
