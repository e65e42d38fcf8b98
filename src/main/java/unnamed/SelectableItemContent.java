package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * The PIN form, the body of AppUtils.PinSection's card (iy2 in the obfuscated files). When a PIN
 * is set (enabled), it asks for the current PIN, then the new one twice, and offers Change and
 * Remove; otherwise it asks for the new PIN twice and offers Save. Each action's result shows
 * below, in green when it succeeded and in red otherwise (AppUtils.handlePinResult writes it).
 * The Done key of one PIN field moves the focus to the next one.
 */
public final class SelectableItemContent implements Function3<ColumnScope, Composer, Integer, Unit> {
    public final boolean enabled;
    public final LocalizedStrings strings;
    public final VodType typography;
    public final Dimens dimens;
    /** The size of the PIN fields' dots, in dp. */
    public final float fieldSize;
    public final FocusRequester newPinFocus;
    public final FocusRequester confirmPinFocus;
    public final SectionStateHolder parental;
    public final MutableState<String> currentPin;
    public final MutableState<String> newPin;
    public final MutableState<String> confirmPin;
    /** The last action's message and whether it succeeded (a kotlin.Pair), or null. */
    public final MutableState<Object> status;

    public SelectableItemContent(boolean enabled, LocalizedStrings strings, VodType typography, Dimens dimens,
            float fieldSize, FocusRequester newPinFocus, FocusRequester confirmPinFocus, SectionStateHolder parental,
            MutableState<String> currentPin, MutableState<String> newPin, MutableState<String> confirmPin,
            MutableState<Object> status) {
        this.enabled = enabled;
        this.strings = strings;
        this.typography = typography;
        this.dimens = dimens;
        this.fieldSize = fieldSize;
        this.newPinFocus = newPinFocus;
        this.confirmPinFocus = confirmPinFocus;
        this.parental = parental;
        this.currentPin = currentPin;
        this.newPin = newPin;
        this.confirmPin = confirmPin;
        this.status = status;
    }

    @Override
    public Unit invoke(ColumnScope column, Composer composer, Integer changedArg) {
        int changed = changedArg;
        float spacing = dimens.spacing;
        float smallSpacing = dimens.smallSpacing;
        // Bits 1-2 carry the change state of the column scope. When the caller left them at zero,
        // they are filled in here: 4 if it changed, 2 if it did not.
        int dirty = (changed & 6) == 0 ? (composer.changed(column) ? 4 : 2) | changed : changed;
        // The body is skipped only when the composer permits it and the flags report no change
        // ((dirty & 19) == 18).
        if (composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            // Gap below each PIN field is 80% of spacing; for example, 10 gives 8.
            float fieldGap = 0.8F * spacing;
            Modifier modifier = Modifier.Companion;
            if (enabled) {
                // Each branch uses its own group key, and the empty else group keeps the group
                // count equal, so the slot table can tell which branch was composed before.
                composer.startReplaceGroup(1705055615);
                TextComposables.text(strings.currentPinLabel(), null, ColorPalette.TextSecondary, 0L, 0L, 0, 0L, 0,
                        true, 0, 0, typography.label, composer, 0, 0);
                SpacerKt.Spacer(SizeModifiers.height(modifier, smallSpacing), composer, 0);
                // Done in the current-PIN field moves on to the new PIN.
                PinFieldKt.PinField(currentPin.getValue(), rememberSetter(composer, currentPin), null, null,
                        rememberFocusMove(composer, newPinFocus), false, fieldSize, composer, 48, 44);
                SpacerKt.Spacer(SizeModifiers.height(modifier, fieldGap), composer, 0);
                // Case mapping uses the strings' own locale, not the device default.
                TextComposables.text(strings.newPinLabel().toUpperCase(strings.locale()), null, ColorPalette.TextSecondary,
                        0L, 0L, 0, 0L, 0, true, 0, 0, typography.overline, composer, 0, 0);
                SpacerKt.Spacer(SizeModifiers.height(modifier, smallSpacing), composer, 0);
            } else {
                composer.startReplaceGroup(1705543803);
            }
            composer.endReplaceGroup();
            // The new-PIN field takes newPinFocus, and Done there moves on to the confirm field,
            // which takes confirmPinFocus.
            PinFieldKt.PinField(newPin.getValue(), rememberSetter(composer, newPin), null, newPinFocus,
                    rememberFocusMove(composer, confirmPinFocus), false, fieldSize, composer, 3120, 36);
            SpacerKt.Spacer(SizeModifiers.height(modifier, fieldGap), composer, 0);
            TextComposables.text(strings.confirmPinLabel().toUpperCase(strings.locale()), null, ColorPalette.TextSecondary,
                    0L, 0L, 0, 0L, 0, true, 0, 0, typography.overline, composer, 0, 0);
            SpacerKt.Spacer(SizeModifiers.height(modifier, smallSpacing), composer, 0);
            PinFieldKt.PinField(confirmPin.getValue(), rememberSetter(composer, confirmPin), null, confirmPinFocus,
                    null, false, fieldSize, composer, 3120, 52);
            SpacerKt.Spacer(SizeModifiers.height(modifier, spacing), composer, 0);
            if (enabled) {
                composer.startReplaceGroup(1706085714);
                // Buttons are spaced 4 beyond smallSpacing; for example, 8 gives 12.
                RowKt.Row(modifier, SpacedArrangement.spacedBy(4.0F + smallSpacing), Alignment.Companion.getTop(),
                        (row, rc, rowChanged) -> {
                            // Change: the current PIN must be right and the new one given twice.
                            Object change = rememberAction(rc, () -> AppUtils.handlePinResult(strings, status,
                                    currentPin, newPin, confirmPin,
                                    parental.changePin(currentPin.getValue(), newPin.getValue(), confirmPin.getValue()),
                                    strings.pinChanged()));
                            MediaCardComposables.renderSectionSheet(strings.changePinAction(), (Function0) change, null,
                                    Icons.ICON_R.getValue(), null, true, false, null, false, rc, 196608, 468);
                            // Remove: only the current PIN is read.
                            Object remove = rememberAction(rc, () -> AppUtils.handlePinResult(strings, status,
                                    currentPin, newPin, confirmPin, parental.removePin(currentPin.getValue()),
                                    strings.pinRemoved()));
                            MediaCardComposables.renderSectionSheet(strings.removePinAction(), (Function0) remove, null,
                                    Icons.ICON_S.getValue(), null, false, false, null, false, rc, 0, 500);
                            return Unit.INSTANCE;
                        }, composer, 0, 0);
            } else {
                composer.startReplaceGroup(1706521388);
                // Save: the first PIN, given twice; the button fills the width.
                Object save = rememberAction(composer, () -> AppUtils.handlePinResult(strings, status, currentPin,
                        newPin, confirmPin, parental.setPin(newPin.getValue(), confirmPin.getValue()),
                        strings.pinSaved()));
                MediaCardComposables.renderSectionSheet(strings.savePinAction(), (Function0) save,
                        SizeKt.fillMaxWidth(modifier, 1.0F), null, null, true, false, null, false, composer, 196992, 472);
            }
            composer.endReplaceGroup();
            // A null status adds nothing. Otherwise its message is shown in the success or the
            // error colour depending on the boolean beside it.
            Pair<?, ?> shown = (Pair<?, ?>) status.getValue();
            if (shown == null) {
                composer.startReplaceGroup(1706785011);
            } else {
                composer.startReplaceGroup(1706785012);
                String message = (String) shown.getFirst();
                boolean succeeded = (Boolean) shown.getSecond();
                SpacerKt.Spacer(SizeModifiers.height(modifier, smallSpacing + 2.0F), composer, 0);
                TextComposables.text(message, null, succeeded ? ColorPalette.Success : ColorPalette.Error, 0L, 0L, 0, 0L, 0,
                        true, 0, 0, typography.body, composer, 0, 0);
            }
            composer.endReplaceGroup();
        } else {
            // When skipped, the output from the previous composition is kept as is.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * A PIN field's change handler, which stores each accepted edit in [state]; created on the
     * first composition, later passes reuse it (the state itself is remembered by PinSection).
     */
    private static Function1<String, Unit> rememberSetter(Composer composer, MutableState<String> state) {
        Object cached = composer.rememberedValue();
        if (cached == Composer.Companion.getEmpty()) {
            cached = (Function1<String, Unit>) value -> {
                state.setValue(value);
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(cached);
        }
        return (Function1<String, Unit>) cached;
    }

    /**
     * A PIN field's Done action that moves the focus to [next] (PinFieldKt.moveFocusTo); created
     * on the first composition.
     */
    private static Function1<String, Unit> rememberFocusMove(Composer composer, FocusRequester next) {
        Object cached = composer.rememberedValue();
        if (cached == Composer.Companion.getEmpty()) {
            cached = PinFieldKt.moveFocusTo(next);
            composer.updateRememberedValue(cached);
        }
        return (Function1<String, Unit>) cached;
    }

    /**
     * A button's action, rebuilt when the strings or the parental holder change; a plain | is
     * used so that both change checks always run, since each one reads its own slot.
     */
    private Object rememberAction(Composer composer, Runnable action) {
        boolean changed = composer.changedInstance(strings) | composer.changed(parental);
        Object cached = composer.rememberedValue();
        if (changed || cached == Composer.Companion.getEmpty()) {
            cached = (Function0<Unit>) () -> {
                action.run();
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(cached);
        }
        return cached;
    }
}
