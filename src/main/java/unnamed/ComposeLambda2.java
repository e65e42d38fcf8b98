/*
 * Holds several Compose content lambdas behind one Function3, picked by kind, with first to third
 * as captured values. For kinds 0 to 3, invoke takes the composer from the second argument and the
 * change mask from the third, runs the body when Composer.shouldExecute allows it, and otherwise
 * skips to the group end. Those bodies draw a height-bounded box with an optional placeholder
 * behind slotted content, a spinner row with a label, a row of optional media details split by
 * dividers, and a large title over a subtitle. The default kind is not composable: it takes an
 * entry, a string and a flag and either applies them or stores them.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import java.util.Iterator;
import java.util.List;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeLambda2 implements Function3<Object, Object, Object, Object> {

    /**
     * Selects the branch of invoke; any kind other than 0 to 3 uses the default branch.
     */
    public final int kind;

    public final Object first;
    public final Object second;
    public final Object third;

    public ComposeLambda2(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        int kind = this.kind;
        final Modifier modifier = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        final Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                Dimens dimens = (Dimens) first;
                String value = (String) second;
                final String placeholder = (String) third;
                final Function2<? super Composer, ? super Integer, Unit> content = (Function2) object;
                Composer composer = (Composer) object2;
                int changed = (Integer) object3;
                // When the content bits of the mask (0x6) are unset, they are filled from a fresh
                // comparison: 4 if the lambda instance changed, 2 if not.
                if ((changed & 6) == 0) {
                    changed |= composer.changedInstance(content) ? 4 : 2;
                }
                // The body can be skipped only when bits 0, 1 and 4 read exactly 18. For example,
                // with changed = 0 and unchanged content, changed becomes 2, and 2 & 0x13 = 2, so
                // the body still runs.
                if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                    // The height bounds are smallSpacing + 4 and controlHeight * 0.8; with 8 and
                    // 50 they come to 12 and 40.
                    Modifier sized = SizeModifiers.heightIn(modifier, dimens.smallSpacing + 4.0F, dimens.controlHeight * 0.8F);
                    // The placeholder needs both an empty value and a non-null placeholder; an
                    // empty value with no placeholder shows only the content.
                    final boolean showPlaceholder = value.length() == 0 && placeholder != null;
                    // When content is invoked inside the box, only the content's own bits (0xe)
                    // are passed on.
                    final int contentChanged = changed & 0xe;
                    BoxKt.Box(sized, Alignment.Companion.getCenterStart(), false, (box, c, boxChanged) -> {
                        // the placeholder is shown only while the value is empty
                        if (showPlaceholder) {
                            c.startReplaceGroup(-1013878340);
                            TextStyle body = ((VodType) c.consume(LocalDimens.textStyles)).body;
                            TextComposables.text(placeholder, null, ColorUtils.withAlpha(0.7F, ColorPalette.TextSecondary), 0L, 0L, 0, 0L, 0, false, 1, 0, body, c, 0, 0);
                            c.endReplaceGroup();
                        } else {
                            // The empty group, with its own key, keeps the composer's groups
                            // paired in the no-placeholder branch.
                            c.startReplaceGroup(-1013745877);
                            c.endReplaceGroup();
                        }
                        // Content is emitted after the placeholder in the same Box, so both share
                        // the centre-start alignment and the content is placed over the
                        // placeholder.
                        content.invoke(c, contentChanged);
                        return Unit.INSTANCE;
                    }, composer, 0, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 1: {
                final Dimens dimens = (Dimens) first;
                final String label = (String) second;
                final VodType styles = (VodType) third;
                Composer composer = (Composer) object2;
                int changed = (Integer) object3;
                // Only bits 0 and 4 are tested here; the body is skipped only when they read
                // exactly 16.
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // Row of a progress spinner and a label, at most controlHeight tall.
                    Modifier bounded = SizeModifiers.heightIn(modifier, 0.0F, dimens.controlHeight);
                    RowKt.Row(bounded, Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), (row, c, rowChanged) -> {
                        long accent = ColorPalette.Accent;
                        // The spinner is sized to iconSize and kept apart from the label by a
                        // spacer smallSpacing wide.
                        ProgressIndicators.circular(SizeModifiers.size(modifier, dimens.iconSize), accent, 2.0F, c, 0);
                        SpacerKt.Spacer(SizeModifiers.width(modifier, dimens.smallSpacing), c, 0);
                        TextStyle body = styles.body;
                        TextComposables.text(label, null, ColorPalette.TextSecondary, 0L, 0L, 0, 0L, 0, false, 0, 0, body, c, 0, 0);
                        return Unit.INSTANCE;
                    }, composer, 0, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 2: {
                VodInfo stats = (VodInfo) first;
                String s = (String) second;
                VodType type = (VodType) third;
                Composer composer = (Composer) object2;
                int changed = (Integer) object3;
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    final Float f = stats.rating;
                    final String k = stats.quality;
                    final List<String> d = stats.genres;
                    final Integer g = stats.year;
                    // Each optional detail opens a group whose key differs by one between present
                    // and absent, so switching between the two replaces that group. Here the
                    // shared endReplaceGroup below closes either branch.
                    if (f == null) {
                        composer.startReplaceGroup(-2017740379);
                    } else {
                        composer.startReplaceGroup(-2017740378);
                        CompositionLocalAccess.showNumberLabel(f.floatValue(), composer, 0);
                    }
                    composer.endReplaceGroup();
                    if (g == null) {
                        composer.startReplaceGroup(-2017698095);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-2017698094);
                        String valueOf = String.valueOf(g.intValue());
                        TextStyle g2 = type.body;
                        TextComposables.text(valueOf, null, ColorPalette.TextPrimary, 0L, 0L, 0, 0L, 0, false, 0, 0, g2, composer, 0, 0);
                        composer.endReplaceGroup();
                    }
                    if (s == null) {
                        composer.startReplaceGroup(-2017608164);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-2017608163);
                        // A divider comes before the second text only when the year was drawn; a
                        // rating alone does not add one.
                        if (g != null) {
                            composer.startReplaceGroup(-1016016631);
                            CompositionLocalAccess.showDivider(composer, 0);
                        } else {
                            composer.startReplaceGroup(-1431739682);
                        }
                        composer.endReplaceGroup();
                        TextStyle g2 = type.body;
                        TextComposables.text(s, null, ColorPalette.TextPrimary, 0L, 0L, 0, 0L, 0, false, 0, 0, g2, composer, 0, 0);
                        composer.endReplaceGroup();
                    }
                    // One divider leads the genre and quality captions when either exists,
                    // whatever was drawn before it. genres must be a non-null list, since isEmpty
                    // is called on it.
                    if (d.isEmpty() && k == null) {
                        composer.startReplaceGroup(-2017416552);
                    } else {
                        composer.startReplaceGroup(-757814769);
                        CompositionLocalAccess.showDivider(composer, 0);
                    }
                    composer.endReplaceGroup();
                    // All captions sit in one group, so the number of genres can change between
                    // compositions.
                    composer.startReplaceGroup(-757813826);
                    Iterator iterator = d.iterator();
                    while (iterator.hasNext()) {
                        CompositionLocalAccess.showCaption((String) iterator.next(), composer, 0);
                    }
                    composer.endReplaceGroup();
                    if (k == null) {
                        composer.startReplaceGroup(-2017346617);
                    } else {
                        composer.startReplaceGroup(-2017346616);
                        CompositionLocalAccess.showCaption(k, composer, 0);
                    }
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 3: {
                VodType type3 = (VodType) first;
                String s1 = (String) second;
                String s2 = (String) third;
                Composer composer = (Composer) object2;
                int changed = (Integer) object3;
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    TextStyle b = type3.title;

                    // title enlarged to 1.7 times its font size, keeping the unit bits
                    final TextStyle textStyleSet = TextStyleSet.scaleFontSize(b, 1.7F);
                    TextComposables.text(s1, null, ColorPalette.TextPrimary, 0L, 0L, 0, 0L, 0, false, 0, 0, textStyleSet, composer, 0, 0);
                    // The gap height comes from the dimensions read through
                    // LocalDimens.dimensions, not from a captured value.
                    SpacerKt.Spacer(SizeModifiers.height(modifier, ((Dimens) composer.consume(LocalDimens.dimensions)).smallSpacing), composer, 0);
                    TextStyle body = type3.body;
                    TextComposables.text(s2, null, ColorPalette.TextSecondary, 0L, 0L, 0, 0L, 0, false, 0, 0, body, composer, 0, 0);
                }
                else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            default: {
                // Unlike kinds 0 to 3, the three arguments here are an entry, a string and a flag,
                // with no composer.
                Function3 onChange = (Function3) first;
                State state = (MutableState) second;
                MutableState state2 = (MutableState) third;
                ContentType entry = (ContentType) object;
                String s3 = (String) object2;
                Boolean flag = (Boolean) object3;
                // a change is applied directly when enabled, otherwise kept as pending
                if ((Boolean) state.getValue()) {
                    onChange.invoke(entry, s3, flag);
                }
                else {
                    // The pending change is stored as one Triple of the three arguments and
                    // replaces any earlier one.
                    state2.setValue(new Triple(entry, s3, flag));
                }
            }
        }

        return unit;
    }
}
