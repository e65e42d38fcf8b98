package unnamed;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Three composable bodies in one class; the constructor used fixes kind, and invoke casts the
 * shared Object fields back to the types that constructor accepted, so a field keeps one meaning
 * within each kind:
 * - kind 0, a dialog body in a column: title, subtitle, and a row of Cancel and an action button;
 * - kind 1, the PIN row of AppUtils' confirm dialog, in a column: a badge, title and subtitle, the
 *   PIN field, the wrong-PIN line, and Cancel and OK;
 * - kind 2, the activation screen's body in a BoxWithConstraints (we0 of ComposeUtils2's
 *   DetailScreen): why the app stopped, the two plans, the device's MAC address and key, and the
 *   button that checks the licence again.
 * Kinds 0 and 1 put the focus on their focus requester when they appear (kind 2's screen does it
 * itself).
 */
public final class ComposeTextBlock implements Function3<Object, Composer, Integer, Unit> {
    /** The site where a licence is bought, shown in the activation screen's texts as {site}. */
    private static final String SITE = "media.example";

    public final int kind;
    public final Object title;
    public final Object subtitle;
    public final Dimens dimens;
    public final LocalizedStrings strings;
    public final Function0<Unit> onClick;
    public final FocusRequester focusRequester;
    public final Object callback;
    public final Object state;
    public final Object extra;

    /**
     * Kind 0: title and subtitle text, onDismiss for Cancel (which holds the focus requester), the
     * action button's label, handler and icon.
     */
    public ComposeTextBlock(String title, String subtitle, Dimens dimens, LocalizedStrings strings, Function0<Unit> onDismiss,
            FocusRequester focusRequester, String actionLabel, Function0<Unit> onAction, ImageVector actionIcon) {
        this.kind = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.dimens = dimens;
        this.strings = strings;
        this.onClick = onDismiss;
        this.focusRequester = focusRequester;
        this.callback = actionLabel;
        this.state = onAction;
        this.extra = actionIcon;
    }

    /**
     * Kind 1: the PIN field holds focusRequester; onConfirm receives the PIN entered, on the
     * keyboard's Done and on OK; pin holds the text so far and error whether the last PIN was
     * wrong (the caller sets it, an edit clears it); subtitle may be null; onDismiss is Cancel.
     */
    public ComposeTextBlock(FocusRequester focusRequester, Function1<String, Unit> onConfirm, LocalizedStrings strings,
            Dimens dimens, String title, String subtitle, MutableState<String> pin, MutableState<Boolean> error,
            Function0<Unit> onDismiss) {
        this.kind = 1;
        this.focusRequester = focusRequester;
        this.callback = onConfirm;
        this.strings = strings;
        this.dimens = dimens;
        this.title = title;
        this.subtitle = subtitle;
        this.state = pin;
        this.extra = error;
        this.onClick = onDismiss;
    }

    /**
     * Kind 2: why the activation screen shows, the text styles, the style of the {site} link,
     * where the licence check stands, the device's identity (null until it is loaded), the check
     * button's handler and the focus requester the button holds.
     */
    public ComposeTextBlock(Dimens dimens, LocalizedStrings strings, ActivationReason reason, VodType typography,
            SpanStyle linkStyle, ActivationCheck status, DeviceInfo device, Function0<Unit> onCheck,
            FocusRequester focusRequester) {
        this.kind = 2;
        this.dimens = dimens;
        this.strings = strings;
        this.title = reason;
        this.subtitle = typography;
        this.callback = linkStyle;
        this.state = status;
        this.extra = device;
        this.onClick = onCheck;
        this.focusRequester = focusRequester;
    }

    // Lays out one of the three bodies, chosen by kind
    @Override
    public final Unit invoke(Object scope, Composer composer, Integer changedFlags) {
        int changed = changedFlags;
        scope.getClass();
        switch (kind) {
            case 0:
                // Skips the body and only marks it skipped when the low bit is clear and the
                // mask shows nothing changed, here (changed & 0x11) == 16.
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    dialogBody(composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    pinRow(composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                BoxWithConstraintsScope box = (BoxWithConstraintsScope) scope;
                // When the low change bits are unset, record whether the box scope itself changed
                // (4) or stayed the same (2) before the skip test, which then masks 0x13.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(box) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                    activationScreen(box, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /** Kind 0: title, subtitle, then Cancel (with the focus) and the highlighted action. */
    private void dialogBody(Composer composer) {
        final String actionLabel = (String) callback;
        final Function0<Unit> onAction = (Function0<Unit>) state;
        final ImageVector actionIcon = (ImageVector) extra;
        VodType typography = (VodType) composer.consume(LocalDimens.textStyles);
        TextComposables.text((String) title, null, ColorPalette.TextPrimary, 0L, 0L, 0, 0L, 0, true, 0, 0,
                typography.sectionTitle, composer, 0, 0);
        TextComposables.text((String) subtitle, null, ColorPalette.TextSecondary, 0L, 0L, 0, 0L, 0, true, 0, 0,
                typography.body, composer, 0, 0);
        SpacerKt.Spacer(SizeModifiers.height(Modifier.Companion, dimens.smallSpacing), composer, 0);
        // The button row's gap is the small spacing plus 4; with 8 the gap is 12.
        RowKt.Row(Modifier.Companion, SpacedArrangement.spacedBy(dimens.smallSpacing + 4.0F), Alignment.Companion.getTop(),
                (row, rc, rowChanged) -> {
                    // Defaults 380 leave all but the label, handler and focus requester to the
                    // button; 468 all but the icon and selected (the highlighted action).
                    MediaCardComposables.renderSectionSheet(strings.t3(), onClick, null, null, null, false, false,
                            focusRequester, false, rc, 12582912, 380);
                    MediaCardComposables.renderSectionSheet(actionLabel, onAction, null, actionIcon, null, true, false, null,
                            false, rc, 196608, 468);
                    return Unit.INSTANCE;
                }, composer, 0, 0);
        requestFocusOnShow(composer);
    }

    /**
     * Kind 1: a row of the badge and the title (and subtitle, one line at most) beside it, the PIN
     * field, the wrong-PIN line while error holds, and the Cancel and OK buttons.
     */
    private void pinRow(Composer composer) {
        final Function1<String, Unit> onConfirm = (Function1<String, Unit>) callback;
        final MutableState<String> pin = (MutableState<String>) state;
        final MutableState<Boolean> error = (MutableState<Boolean>) extra;
        final VodType typography = (VodType) composer.consume(LocalDimens.textStyles);
        RowKt.Row(Modifier.Companion, Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(),
                (row, rc, rowChanged) -> {
                    long accent = ColorPalette.Accent;
                    IconView.drawIcon(Icons.d(), ColorUtils.withAlpha(0.16F, accent), accent, dimens.controlHeight, null, rc, 0, 16);
                    // The gap between badge and texts is 80 percent of the spacing; with 20 that
                    // is 16.
                    SpacerKt.Spacer(SizeModifiers.width(Modifier.Companion, dimens.spacing * 0.8F), rc, 0);
                    ColumnKt.Column(Modifier.Companion, Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(),
                            (column, cc, columnChanged) -> {
                                TextComposables.text((String) title, null, ColorPalette.TextPrimary, 0L, 0L, 0, 0L, 0, true, 0,
                                        0, typography.sectionTitle, cc, 0, 0);
                                // Each branch opens a group under its own key, so that the slot
                                // layout differs between the two shapes.
                                if (subtitle != null) {
                                    cc.startReplaceGroup(1023358108);
                                    // One line at most, ellipsised.
                                    TextComposables.text((String) subtitle, null, ColorPalette.TextSecondary, 0L, 0L, 0, 0L, 2,
                                            true, 1, 0, typography.label, cc, 0, 0);
                                } else {
                                    cc.startReplaceGroup(1023477272);
                                }
                                cc.endReplaceGroup();
                                return Unit.INSTANCE;
                            }, rc, 0, 0);
                    return Unit.INSTANCE;
                }, composer, 0, 0);
        Object empty = Composer.Companion.getEmpty();
        // The edit handler captures only the two states, which stay the same across
        // recompositions, so it is built once; an edit clears the wrong-PIN line.
        Object onEdit = composer.rememberedValue();
        if (onEdit == empty) {
            onEdit = (Function1<String, Unit>) typed -> {
                pin.setValue(typed);
                error.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(onEdit);
        }
        // The Done handler is rebuilt whenever onConfirm changes, so it never calls a stale one.
        boolean confirmChanged = composer.changedInstance(onConfirm);
        Object onDone = composer.rememberedValue();
        if (confirmChanged || onDone == empty) {
            onDone = (Function1<String, Unit>) entered -> onConfirm.invoke(entered);
            composer.updateRememberedValue(onDone);
        }
        // 3120 marks the edit handler and the focus requester as static; defaults 100 leave the
        // modifier, enabled and the dot size to the field.
        PinFieldKt.PinField(pin.getValue(), (Function1) onEdit, null, focusRequester, (Function1) onDone, false, 0.0F, composer,
                3120, 100);
        // The error line shows only while the error state is true; group keys again keep the two
        // shapes apart.
        if (Boolean.TRUE.equals(error.getValue())) {
            composer.startReplaceGroup(745679652);
            TextComposables.text(strings.I0(), null, ColorPalette.ErrorLight, 0L, 0L, 0, 0L, 0, true, 0, 0, typography.body,
                    composer, 0, 0);
        } else {
            composer.startReplaceGroup(745754610);
        }
        composer.endReplaceGroup();
        // OK also hands on the PIN; it too is rebuilt when the callback changes.
        boolean okChanged = composer.changedInstance(onConfirm);
        Object onOk = composer.rememberedValue();
        if (okChanged || onOk == empty) {
            onOk = (Function0<Unit>) () -> onConfirm.invoke(pin.getValue());
            composer.updateRememberedValue(onOk);
        }
        final Function0<Unit> okHandler = (Function0<Unit>) onOk;
        RowKt.Row(Modifier.Companion, SpacedArrangement.spacedBy(dimens.smallSpacing + 4.0F), Alignment.Companion.getTop(),
                (row, rc, rowChanged) -> {
                    MediaCardComposables.renderSectionSheet(strings.t3(), onClick, null, null, null, false, false, null, false,
                            rc, 0, 508);
                    MediaCardComposables.renderSectionSheet(strings.s3(), okHandler, null, (ImageVector) Icons.ICON_Y.getValue(),
                            null, true, false, null, false, rc, 196608, 468);
                    return Unit.INSTANCE;
                }, composer, 0, 0);
        requestFocusOnShow(composer);
    }

    /**
     * Kind 2: a header row with the wordmark and a badge saying why the app stopped, then a
     * scrolling column at most 900 wide: the icon, headline and description, the two plans, the
     * MAC address, the key and the check button, the check's outcome and the footer.
     */
    private void activationScreen(BoxWithConstraintsScope box, Composer composer) {
        final ActivationReason reason = (ActivationReason) title;
        final VodType typography = (VodType) subtitle;
        final SpanStyle linkStyle = (SpanStyle) callback;
        final ActivationCheck status = (ActivationCheck) state;
        final DeviceInfo device = (DeviceInfo) extra;
        // The content is at most 900 wide, so wide screens keep a centred column: with 1200
        // available it is 900, with 600 it is 600.
        float contentWidth = Math.min(BoxWithConstraintsWidthKt.getWidth(box), 900.0F);
        RowKt.Row(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), Arrangement.INSTANCE.getStart(),
                Alignment.Companion.getCenterVertically(), (row, rc, rowChanged) -> {
                    MediaCardComposables.renderVodPlayLabel(null, null, rc, 0, 3);
                    SpacerKt.Spacer(row.weight(Modifier.Companion, 1.0F, true), rc, 0);
                    // The badge is a pill with a fill and a one-wide border in the danger colour at
                    // 70 percent, padded 14 across and 6 down.
                    RoundedCornerShape pill = RoundedCornerShapeKt.getCircleShape();
                    Modifier badge = Paddings.symmetric(BackgroundModifiers.border(
                            BackgroundModifiers.background(ColorPalette.ErrorContainer, ClipKt.clip(Modifier.Companion, pill)), 1.0F,
                            ColorUtils.withAlpha(0.7F, ColorPalette.Danger), pill), 14.0F, 6.0F);
                    TextComposables.text(strings.N0(reason), badge, ColorPalette.ErrorLight, 0L, 0L, 0, 0L, 0, true, 0, 0,
                            typography.badge, rc, 0, 0);
                    return Unit.INSTANCE;
                }, composer, 0, 0);
        // The first commit pads the column's top by a size Dimens lacks (ko3.i); the spacing
        // stands in for it.
        Modifier column = ScrollKt.verticalScroll(Paddings.sides(SizeModifiers.width(box.align(Modifier.Companion,
                Alignment.Companion.getCenter()), contentWidth), 0.0F, dimens.spacing, 0.0F, 0.0F),
                ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
        ColumnKt.Column(column, Arrangement.INSTANCE.getTop(), Alignment.Companion.getCenterHorizontally(),
                (col, c, columnChanged) -> {
                    activationColumn(reason, typography, linkStyle, status, device, c);
                    return Unit.INSTANCE;
                }, composer, 0, 0);
    }

    /** The scrolling column of the activation screen. */
    private void activationColumn(ActivationReason reason, VodType typography, SpanStyle linkStyle, ActivationCheck status,
            DeviceInfo device, Composer composer) {
        final float gap = dimens.spacing;
        float spacing = dimens.smallSpacing;
        // The icon is 48 across on a touch screen and 64 on a TV.
        ComposeUtils2.ShimmerBackground(Icons.d(), ColorPalette.Accent, ColorPalette.WarningContainer,
                dimens.isCompact() ? 48.0F : 64.0F, composer, 0);
        SpacerKt.Spacer(SizeModifiers.height(Modifier.Companion, gap), composer, 0);
        // The headline grows by 15 percent on a TV: a 22 font becomes 25.3.
        TextStyle headlineStyle = TextStyleSet.scaleFontSize(typography.pageTitle, dimens.isCompact() ? 1.0F : 1.15F);
        TextComposables.text(strings.X2(reason), null, ColorPalette.TextPrimary, 0L, 0L, 3, 0L, 0, true, 0, 0, headlineStyle,
                composer, 0, 0);
        SpacerKt.Spacer(SizeModifiers.height(Modifier.Companion, spacing), composer, 0);
        // The description's {site} becomes the site's address in linkStyle.
        AnnotatedString description = TextTemplates.withLinks(strings.a2(reason),
                Collections.singletonMap("site", new Pair<>(SITE, linkStyle)));
        TextStyle descriptionStyle = typography.title.merge(TextStyleSet.span(ColorPalette.TextSecondary, FontWeight.Companion.getMedium()));
        TextComposables.annotatedText(description, null, ColorPalette.TextSecondary, 3, descriptionStyle, composer, 0);
        SpacerKt.Spacer(SizeModifiers.height(Modifier.Companion, 1.2F * gap), composer, 0);
        // The two plans, a year and for life, side by side; 3072 marks selected, which the tile
        // doesn't check.
        RowKt.Row(Modifier.Companion, SpacedArrangement.spacedBy(gap), Alignment.Companion.getTop(), (row, rc, rowChanged) -> {
            ComposeUtils2.SummaryRow(strings.Q2(), strings.F1(), strings.R0(5), false, row.weight(Modifier.Companion, 1.0F, true),
                    rc, 3072);
            ComposeUtils2.SummaryRow(strings.L1(), strings.t1(), strings.R0(15), true, row.weight(Modifier.Companion, 1.0F, true),
                    rc, 3072);
            return Unit.INSTANCE;
        }, composer, 0, 0);
        SpacerKt.Spacer(SizeModifiers.height(Modifier.Companion, gap), composer, 0);
        RowKt.Row(Modifier.Companion, SpacedArrangement.spacedBy(gap), Alignment.Companion.getCenterVertically(),
                (row, rc, rowChanged) -> {
                    // An identity not loaded yet shows an ellipsis in place of each value.
                    ComposeUtils2.ItemLabel(strings.X1(), device != null ? device.address : "\u2026",
                            row.weight(Modifier.Companion, 1.3F, true), rc, 0);
                    ComposeUtils2.ItemLabel(strings.t0(), device != null ? device.pin : "\u2026",
                            row.weight(Modifier.Companion, 0.8F, true), rc, 0);
                    // The button's label says whether a check is running; it holds the focus.
                    String label = status == ActivationCheck.CHECKING ? strings.k0() : strings.o0();
                    Modifier button = SizeModifiers.height(row.weight(Modifier.Companion, 0.9F, true), dimens.controlHeight * 1.6F);
                    MediaCardComposables.renderSectionSheet(label, onClick, button, Icons.getIconF(), null, true, false,
                            focusRequester, false, rc, 12779520, 336);
                    return Unit.INSTANCE;
                }, composer, 0, 0);
        SpacerKt.Spacer(SizeModifiers.height(Modifier.Companion, gap), composer, 0);
        // Only a check that found no licence or that failed shows a line; any other status leaves
        // the line and its spacer out.
        String outcome;
        if (status == ActivationCheck.NOT_ACTIVATED) {
            outcome = strings.F2();
        } else if (status == ActivationCheck.FAILED) {
            outcome = strings.o2();
        } else {
            outcome = null;
        }
        if (outcome != null) {
            composer.startReplaceGroup(-1459653027);
            TextComposables.text(outcome, null, ColorPalette.ErrorLight, 0L, 0L, 3, 0L, 0, true, 0, 0, typography.bodyStrong,
                    composer, 0, 0);
            SpacerKt.Spacer(SizeModifiers.height(Modifier.Companion, spacing), composer, 0);
        } else {
            composer.startReplaceGroup(-1459476203);
        }
        composer.endReplaceGroup();
        // The footer's {site} is the plain address and its {refresh} the button's label, in the
        // title colour and bold.
        Map<String, Pair<String, SpanStyle>> footerLinks = new HashMap<>();
        footerLinks.put("site", new Pair<>(SITE, null));
        footerLinks.put("refresh", new Pair<>(strings.o0(), TextStyleSet.span(ColorPalette.TextPrimary, FontWeight.Companion.getBold())));
        TextComposables.annotatedText(TextTemplates.withLinks(strings.R1(), footerLinks), null, ColorPalette.TextSecondary, 3,
                typography.body, composer, 0);
    }

    /**
     * Puts the focus on the focus requester when the body enters the composition: the effect is
     * created once and cached in the composition slot, and keyed on Unit it runs once.
     */
    private void requestFocusOnShow(Composer composer) {
        Object effect = composer.rememberedValue();
        if (effect == Composer.Companion.getEmpty()) {
            effect = new FocusOnShowEffect(focusRequester);
            composer.updateRememberedValue(effect);
        }
        EffectsKt.LaunchedEffect(Unit.INSTANCE, (Function2) effect, composer, 6);
    }
}
