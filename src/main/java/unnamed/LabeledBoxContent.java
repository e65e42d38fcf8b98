/*
 * Emits one row layout node, centred in the enclosing Box and padded by the Dimens paddings, which
 * holds an optional icon, a spacer and an optional label. The icon appears when icon is set and is
 * tinted by tint, or by defaultColor when tint is null. The label text always uses defaultColor.
 * The spacer appears only when both the icon and the label are present.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Centered, padded row with an optional tinted icon and optional label text. An icon without a
 * label gets no spacer (the content of MediaCardComposables.renderSectionSheet's button).
 */
public final class LabeledBoxContent implements Function4<BoxScope, Boolean, Composer, Integer, Unit> {
    /**
     * Source of the horizontal and vertical padding and of the icon size; the vertical padding
     * also sets the gap between icon and label.
     */
    public final Dimens padding;
    public final ImageVector icon;
    public final Color tint;
    /**
     * Colour of the label, and of the icon whenever tint is null.
     */
    public final long defaultColor;
    public final String label;

    public LabeledBoxContent(Dimens dimens, ImageVector paintStyle, Color stopEntry, long defaultColor, String str) {
        this.padding = dimens;
        this.icon = paintStyle;
        this.tint = stopEntry;
        this.defaultColor = defaultColor;
        this.label = str;
    }

    @Override
    public final Unit invoke(BoxScope obj, Boolean obj2, Composer obj3, Integer obj4) {
        BoxScope scope = (BoxScope) obj;
        ((Boolean) obj2).getClass();
        Composer composer = (Composer) obj3;
        int changed = (Integer) obj4;
        scope.getClass();
        // The scope's change bits (mask 6) are filled in only when the caller left them unset: 4
        // if the scope differs from the last composition, 2 if it is the same.
        if ((changed & 6) == 0) {
            changed |= composer.changed(scope) ? 4 : 2;
        }
        // Skips and keeps the previous output only when the masked flags equal 130, that is the
        // scope reported unchanged (2) plus bit 7, and bit 0 is clear.
        if (composer.shouldExecute((changed & 0x83) != 130, changed & 1)) {
            Modifier modifier = scope.align(Modifier.Companion, Alignment.Companion.getCenter());
            Dimens dimens = this.padding;
            float horizontal = dimens.paddingHorizontal;
            float vertical = dimens.paddingVertical;
            Modifier modifierE = Paddings.symmetric(modifier, horizontal, vertical);
            Alignment.Vertical alignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(CoroutineLauncher.threeInt, alignment, composer, 54);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap compositionContextL = composer.getCurrentCompositionLocalMap();
            Modifier modifierZ = ComposedModifierKt.materializeModifier(composer, modifierE);
            // A node is created on first insertion and reused on recomposition. The four setters
            // below push the policy, locals, key hash and modifier into it, and endNode closes it
            // after the children are emitted.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            NodeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, rowPolicy);
            NodeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, compositionContextL);
            Integer keyHashValue = keyHash;
            NodeUpdater.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashValue);
            NodeUpdater.set(ComposeUiNode.Companion.getSetModifier(), composer, modifierZ);
            ImageVector paintStyle = this.icon;
            long j = this.defaultColor;
            String str = this.label;
            if (paintStyle != null) {
                composer.startReplaceGroup(731462227);
                Color stopEntry = this.tint;
                // For example, with tint null the icon gets defaultColor, so it matches the label.
                long j2 = stopEntry != null ? ColorUtilsKt.packedColor(stopEntry) : j;
                float iconSize = dimens.iconSize;
                Modifier modifierCompanion = Modifier.Companion;
                BoxGraphics.drawIcon(paintStyle, str, SizeModifiers.size(modifierCompanion, iconSize), j2, composer, 0);
                if (str != null) {
                    composer.startReplaceGroup(-669135973);
                    // The gap width is the vertical padding plus 2, for example 6 for a vertical
                    // padding of 4.
                    SpacerKt.Spacer(SizeModifiers.width(modifierCompanion, vertical + 2.0F), composer, 0);
                } else {
                    // Separate group keys for the with-spacer and no-spacer cases keep their slots
                    // from being reused for each other.
                    composer.startReplaceGroup(731665525);
                }
                composer.endReplaceGroup();
                composer.endReplaceGroup();
            } else {
                // An empty group stands in for the no-icon case, so the label below keeps a stable
                // group position.
                composer.startReplaceGroup(731679413);
                composer.endReplaceGroup();
            }
            if (str != null) {
                composer.startReplaceGroup(731731555);
                TextComposables.text(str, null, j, 0L, 0L, 0, 0L, 2, false, 1, 0, ((VodType) composer.consume(LocalDimens.textStyles)).bodyStrong, composer, 0, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(731854997);
                composer.endReplaceGroup();
            }
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
