package unnamed;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.graphics.vector.VectorKt;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The app's vector icons, each drawn on a 24 by 24 grid and built on first use (ui's
 * ImageVector.Builder with path nodes from its path parser). mo3 in the obfuscated files.
 */
public final class Icons {
    public static final Lazy<ImageVector> ICON_A;
    public static final Lazy<ImageVector> ICON_B;
    public static final Lazy<ImageVector> ICON_C;
    public static final Lazy<ImageVector> ICON_D;
    public static final Lazy<ImageVector> ICON_E;
    public static final Lazy<ImageVector> ICON_F;
    public static final Lazy<ImageVector> ICON_G;
    public static final Lazy<ImageVector> ICON_H;
    public static final Lazy<ImageVector> ICON_I;
    public static final Lazy<ImageVector> ICON_J;
    public static final Lazy<ImageVector> ICON_K;
    public static final Lazy<ImageVector> ICON_L;
    public static final Lazy<ImageVector> ICON_M;
    public static final Lazy<ImageVector> ICON_N;
    public static final Lazy<ImageVector> ICON_O;
    public static final Lazy<ImageVector> ICON_P;
    public static final Lazy<ImageVector> ICON_Q;
    public static final Lazy<ImageVector> ICON_R;
    public static final Lazy<ImageVector> ICON_S;
    public static final Lazy<ImageVector> ICON_T;
    public static final Lazy<ImageVector> ICON_U;
    public static final Lazy<ImageVector> ICON_V;
    public static final Lazy<ImageVector> ICON_W;
    public static final Lazy<ImageVector> ICON_X;
    public static final Lazy<ImageVector> ICON_Y;
    public static final Lazy<ImageVector> ICON_Z;
    public static final Lazy<ImageVector> ICON_AA;
    public static final Lazy<ImageVector> ICON_AB;

    /**
     * The colour every path is filled and stroked with: opaque black, as in material's icons. Icon
     * draws a vector through its tint, so only the alpha of this colour shows.
     */
    private static final long ICON_COLOR = ColorKt.Color(0xFF000000L);

    static {
        // The numbers select the drawing that each factory produces. The order of the fields does
        // not follow those numbers.
        ICON_A = LazyKt.lazy(new IconFactory(5));
        ICON_B = LazyKt.lazy(new IconFactory(7));
        ICON_C = LazyKt.lazy(new IconFactory(17));
        ICON_D = LazyKt.lazy(new IconFactory(18));
        ICON_E = LazyKt.lazy(new IconFactory(19));
        ICON_F = LazyKt.lazy(new IconFactory(20));
        ICON_G = LazyKt.lazy(new IconFactory(21));
        ICON_H = LazyKt.lazy(new IconFactory(22));
        ICON_I = LazyKt.lazy(new IconFactory(23));
        ICON_J = LazyKt.lazy(new IconFactory(24));
        ICON_K = LazyKt.lazy(new IconFactory(16));
        ICON_L = LazyKt.lazy(new IconFactory(25));
        ICON_M = LazyKt.lazy(new IconFactory(26));
        ICON_N = LazyKt.lazy(new IconFactory(27));
        ICON_O = LazyKt.lazy(new IconFactory(28));
        ICON_P = LazyKt.lazy(new IconFactory(29));
        ICON_Q = LazyKt.lazy(new IconSupplier(0));
        ICON_R = LazyKt.lazy(new IconSupplier(1));
        ICON_S = LazyKt.lazy(new IconSupplier(2));
        ICON_T = LazyKt.lazy(new IconFactory(6));
        ICON_U = LazyKt.lazy(new IconFactory(8));
        ICON_V = LazyKt.lazy(new IconFactory(9));
        ICON_W = LazyKt.lazy(new IconFactory(10));
        ICON_X = LazyKt.lazy(new IconFactory(11));
        ICON_Y = LazyKt.lazy(new IconFactory(12));
        ICON_Z = LazyKt.lazy(new IconFactory(13));
        ICON_AA = LazyKt.lazy(new IconFactory(14));
        ICON_AB = LazyKt.lazy(new IconFactory(15));
    }

    /**
     * Builds a 24 by 24 vector with one path per entry. A null entry adds a path with no nodes.
     */
    public static ImageVector buildVector(String name, String[] pathData, boolean showFill) {
        // 24 is used for width, height and both viewport sizes, so path coordinates map one to one
        // onto the image.
        ImageVector.Builder bd = VectorImageBuilder.create(name, 24.0F, 24.0F, 24.0F, 24.0F);
        for (String path : pathData) {
            // Each path string is parsed on its own, so a node list never carries over from the
            // previous path.
            List<PathNode> nodes = path != null ? VectorKt.addPathNodes(path) : VectorKt.getEmptyPath();

            // A filled icon gets a thin 0.5 stroke; an outline icon gets no fill and a 2.0 stroke.
            // Both use the icon colour.
            Brush fillBrush = showFill ? SolidBrush.of(ICON_COLOR) : null;

            Brush strokeBrush = SolidBrush.of(ICON_COLOR);

            float strokeWidth = showFill ? 0.5F : 2.0F;

            // Fill type 0 (non-zero), round caps and joins (1, 1), miter limit 4, no trimming.
            // Paths go into the innermost open group, here the root, since no group is opened.
            VectorImageBuilder.addPath(bd, "", nodes, 0, fillBrush, 1f, strokeBrush, 1f, strokeWidth, 1, 1, 4f, 0f, 1f, 0f);
        }
        // The builder is single use: build runs only after the loop.
        return bd.build();
    }

    /**
     * Each getter builds its icon on first access and returns the cached one after that.
     */
    public static ImageVector getIconR() {
        return ICON_R.getValue();
    }

    public static ImageVector getIconG() {
        return ICON_G.getValue();
    }

    public static ImageVector getIconX() {
        return ICON_X.getValue();
    }

    public static ImageVector getIconM() {
        return ICON_M.getValue();
    }

    public static ImageVector getIconF() {
        return ICON_F.getValue();
    }

    public static ImageVector getIconK() {
        return ICON_K.getValue();
    }

    /**
     * getIconM under the name its callers carry from the obfuscated files (mo3.d(): the add-M3U
     * button, the PIN dialog's badge and the activation screen's header). Read in name order, the
     * obfuscated getters a() to g() around the builder e() line up with the getters above in
     * their order (R, G, X, M, F, K), which makes d() the getter of ICON_M. That is an inference
     * from the order, not a certainty.
     */
    public static ImageVector d() {
        return getIconM();
    }
}
