package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function0;

/**
 * Builds drawing number kind of Icons (kinds 5 to 29, one for each of its lazy fields but the three
 * of IconSupplier). The first commit has this class's name and kinds but none of its drawings, so
 * each kind is a plain placeholder: one solid shape, which changes with the kind (square, circle,
 * triangle, diamond) so that icons side by side can be told apart. Icon tints it.
 */
public final class IconFactory implements Function0<ImageVector> {
    private static final String[] SHAPES = {
            "M4 4h16v16H4z",
            "M12 2a10 10 0 1 0 0 20a10 10 0 1 0 0-20z",
            "M12 3l9 18H3z",
            "M12 2l10 10-10 10L2 12z",
    };

    public final int kind;

    public IconFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final ImageVector invoke() {
        return Icons.buildVector("placeholder" + kind, new String[] { SHAPES[kind % SHAPES.length] }, true);
    }
}
