package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function0;

/**
 * Builds drawing number kind of Icons (kinds 5 to 29, one for each of its lazy fields but the three
 * of IconSupplier). The first commit has this class's name and kinds but none of its drawings; the
 * ones written here are those the settings show (AppUtils, and ComposeTextBlock's PIN dialog),
 * drawn from what the screen uses them for in the outline style of IconSupplier's (24 grid, 2.0
 * stroke, round caps). Any other kind has no drawing yet and fails when its icon is first asked for.
 */
public final class IconFactory implements Function0<ImageVector> {
    public final int kind;

    public IconFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final ImageVector invoke() {
        int kind = this.kind;
        return switch (kind) {
            // ICON_Y: the confirm button of the PIN dialog ("Valider"), an opened padlock, since
            // the right PIN lets the change through.
            case 12 -> Icons.buildVector("unlock", new String[] {
                    "M5 11h14a2 2 0 0 1 2 2v7a2 2 0 0 1-2 2H5a2 2 0 0 1-2-2v-7a2 2 0 0 1 2-2z",
                    "M7 11V7a5 5 0 0 1 9.9-1" }, false);
            // ICON_Z: the notice beside the settings' payment note, a circled "i".
            case 13 -> Icons.buildVector("info",
                    new String[] { "M12 2a10 10 0 1 0 0 20a10 10 0 1 0 0-20z", "M12 16v-4", "M12 8h.01" }, false);
            // ICON_D: the button that adds an Xtream server, two stacked server units with a
            // light each.
            case 18 -> Icons.buildVector("server", new String[] {
                    "M4 2h16a2 2 0 0 1 2 2v4a2 2 0 0 1-2 2H4a2 2 0 0 1-2-2V4a2 2 0 0 1 2-2z",
                    "M4 14h16a2 2 0 0 1 2 2v4a2 2 0 0 1-2 2H4a2 2 0 0 1-2-2v-4a2 2 0 0 1 2-2z",
                    "M6 6h.01", "M6 18h.01" }, false);
            // ICON_M (Icons.d()): the button that adds an M3U playlist, also the PIN dialog's
            // badge and the activation header; a television with its antenna, the app's own
            // subject, as one drawing that suits the three.
            case 26 -> Icons.buildVector("tv", new String[] {
                    "M4 7h16a2 2 0 0 1 2 2v10a2 2 0 0 1-2 2H4a2 2 0 0 1-2-2V9a2 2 0 0 1 2-2z",
                    "M7 2l5 5 5-5" }, false);
            default -> throw new IllegalStateException("Icons has no drawing for kind " + kind + " yet");
        };
    }
}
