package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;

/**
 * An icon on a round badge (bs1.g in the obfuscated files, Coroutines.g and IconView.drawIcon
 * elsewhere): a circle of the given size filled with the background colour, and the icon in its
 * middle at half that size, in the tint.
 */
public final class IconView {
    private IconView() {
    }

    /**
     * Draws icon on a circle of size dp filled with background, tinted with tint. The defaults bit
     * 16 leaves the modifier out, as every caller does.
     */
    public static final void drawIcon(final ImageVector icon, final long background, final long tint, final float size,
            Modifier modifier, Composer composer, final int changed, final int defaults) {
        composer = composer.startRestartGroup(-1307449327);
        final Modifier shownModifier = (defaults & 16) != 0 ? Modifier.Companion : modifier;
        int dirty = changed | (composer.changed(icon) ? 4 : 2) | (composer.changed(background) ? 32 : 16)
                | (composer.changed(tint) ? 256 : 128) | (composer.changed(size) ? 2048 : 1024)
                | (composer.changed(shownModifier) ? 16384 : 8192);
        if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            Modifier circle = BackgroundModifiers.background(background,
                    ClipKt.clip(SizeModifiers.size(shownModifier, size), RoundedCornerShapeKt.getCircleShape()));
            BoxKt.Box(circle, Alignment.Companion.getCenter(), false, (box, c, boxChanged) -> {
                BoxGraphics.drawIcon(icon, null, SizeModifiers.size(Modifier.Companion, 0.5F * size), tint, c, 48);
                return Unit.INSTANCE;
            }, composer, 48, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                drawIcon(icon, background, tint, size, modifier, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }
}
