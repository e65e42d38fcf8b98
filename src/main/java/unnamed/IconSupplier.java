package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function0;

/**
 * Supplies an icon selected by mode: Icons builds ICON_Q, ICON_R and ICON_S with modes 0, 1 and 2
 * (ExtraIconFactory there in the first commit). The first commit's other mode, the Home screen
 * wrapper that no file asks for, is in IconSupplierCases, out of the build.
 */
public final class IconSupplier implements Function0<ImageVector> {
    public final int mode;

    public IconSupplier(int mode) {
        this.mode = mode;
    }

    @Override
    public final ImageVector invoke() {
        int mode = this.mode;
        // Modes 0, 1 and 2 each build a vector icon from its path strings.
        ImageVector result = switch (mode) {
            case 0 -> Icons.buildVector("forward", new String[] { "M13 17l5-5-5-5", "M6 17l5-5-5-5" }, false);
            case 1 -> Icons.buildVector("check", new String[] { "M20 6L9 17l-5-5" }, false);
            case 2 -> Icons.buildVector("trash", new String[] { "M3 6h18", "M8 6V4h8v2", "M19 6l-1 14H6L5 6" }, false);
            default -> throw new IllegalArgumentException("IconSupplier mode " + mode);
        };
        return result;
    }
}
