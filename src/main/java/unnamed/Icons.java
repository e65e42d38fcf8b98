package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Icons {
    public static final LazyValue ICON_A;
    public static final LazyValue ICON_B;
    public static final LazyValue ICON_C;
    public static final LazyValue ICON_D;
    public static final LazyValue ICON_E;
    public static final LazyValue ICON_F;
    public static final LazyValue ICON_G;
    public static final LazyValue ICON_H;
    public static final LazyValue ICON_I;
    public static final LazyValue ICON_J;
    public static final LazyValue ICON_K;
    public static final LazyValue ICON_L;
    public static final LazyValue ICON_M;
    public static final LazyValue ICON_N;
    public static final LazyValue ICON_O;
    public static final LazyValue ICON_P;
    public static final LazyValue ICON_Q;
    public static final LazyValue ICON_R;
    public static final LazyValue ICON_S;
    public static final LazyValue ICON_T;
    public static final LazyValue ICON_U;
    public static final LazyValue ICON_V;
    public static final LazyValue ICON_W;
    public static final LazyValue ICON_X;
    public static final LazyValue ICON_Y;
    public static final LazyValue ICON_Z;
    public static final LazyValue ICON_AA;
    public static final LazyValue ICON_AB;
    static {
        // The numbers select the drawing that each factory produces. The order of the fields does
        // not follow those numbers.
        ICON_A = new LazyValue( new IconFactory( 5));
        ICON_B = new LazyValue( new IconFactory( 7));
        ICON_C = new LazyValue( new IconFactory( 17));
        ICON_D = new LazyValue( new IconFactory( 18));
        ICON_E = new LazyValue( new IconFactory( 19));
        ICON_F = new LazyValue( new IconFactory( 20));
        ICON_G = new LazyValue( new IconFactory( 21));
        ICON_H = new LazyValue( new IconFactory( 22));
        ICON_I = new LazyValue( new IconFactory( 23));
        ICON_J = new LazyValue( new IconFactory( 24));
        ICON_K = new LazyValue( new IconFactory( 16));
        ICON_L = new LazyValue( new IconFactory( 25));
        ICON_M = new LazyValue( new IconFactory( 26));
        ICON_N = new LazyValue( new IconFactory( 27));
        ICON_O = new LazyValue( new IconFactory( 28));
        ICON_P = new LazyValue( new IconFactory( 29));
        ICON_Q = new LazyValue( new ExtraIconFactory( 0));
        ICON_R = new LazyValue( new ExtraIconFactory( 1));
        ICON_S = new LazyValue( new ExtraIconFactory( 2));
        ICON_T = new LazyValue( new IconFactory( 6));
        ICON_U = new LazyValue( new IconFactory( 8));
        ICON_V = new LazyValue( new IconFactory( 9));
        ICON_W = new LazyValue( new IconFactory( 10));
        ICON_X = new LazyValue( new IconFactory( 11));
        ICON_Y = new LazyValue( new IconFactory( 12));
        ICON_Z = new LazyValue( new IconFactory( 13));
        ICON_AA = new LazyValue( new IconFactory( 14));
        ICON_AB = new LazyValue( new IconFactory( 15));
    }

    /**
     * Builds a 24 by 24 vector with one path per entry. A null entry adds a path with no nodes.
     */
    public static  VectorImage buildVector(String name, String[] pathData, boolean showFill) {
        List emptyList;
        // 24 is used for width, height and both viewport sizes, so path coordinates map one to one
        // onto the image.
        VectorImageBuilder bd = new VectorImageBuilder( name, 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 224);
        for (String path : pathData) {

            int i = PathDefaults.FILL_RULE;
            if (path != null) {
                // A fresh parser is made for each path, so a node list can never carry over from
                // the previous path.
                PathParser ib = new PathParser(14);
                ArrayList buffer = (ArrayList) ib.nodes;
                if (buffer == null) {
                    buffer = new ArrayList<>();
                    ib.nodes = buffer;
                } else {
                    buffer.clear();
                }
                ib.parse(path, buffer);


                emptyList = (ArrayList) ib.nodes;
                if (emptyList == null) {
                    emptyList = EmptyItems.INSTANCE;
                }
            } else {
                emptyList = EmptyItems.INSTANCE;
            }

            // A filled icon gets a thin 0.5 stroke; an outline icon gets no fill and a 2.0 stroke.
            // Both use the icon colour.
            SolidBrush fillBrush = showFill ? new SolidBrush(Colors.ICON_COLOR) : null;

            SolidBrush strokeBrush = new SolidBrush(Colors.ICON_COLOR);

            float strokeWidth = showFill ? 0.5F : 2.0F;

            // The builder refuses to work once it has been built; here build runs only after the
            // loop.
            if (bd.used) {
                Errors.illegalState("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
            }
            ArrayList stackItem = bd.groups;
            // Paths go into the innermost open group, which is the last entry on the group stack.
            List newNodes = ((VectorGroup) stackItem.get(stackItem.size() - 1)).children;
            newNodes.add(
                    new VectorPath("", emptyList, 0, fillBrush, 1f, strokeBrush, 1f, strokeWidth, 1, 1, 4f, 0f, 1f, 0f));
        }
        return bd.build();
    }

    /**
     * Each getter builds its icon on first access and returns the cached one after that.
     */
    public static  VectorImage getIconR() {
        return (VectorImage) ICON_R.getValue();
    }

    public static  VectorImage getIconG() {
        return (VectorImage) ICON_G.getValue();
    }

    public static  VectorImage getIconX() {
        return (VectorImage) ICON_X.getValue();
    }
    public static  VectorImage getIconM() {
        return (VectorImage) ICON_M.getValue();
    }
    public static  VectorImage getIconF() {
        return (VectorImage) ICON_F.getValue();
    }

    public static  VectorImage getIconK() {
        return (VectorImage) ICON_K.getValue();
    }
}
