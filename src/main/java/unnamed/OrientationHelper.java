/*
 * Declares abstract per-View and padding measurements plus offsetChildren for one axis of a qk2
 * layout manager. createForOrientation builds a v52 for orientation 0 or 1; any other value calls
 * bj0.i with an error message and returns null. The second constructor takes an sk0 owner instead,
 * starting orientationFlags at 0 and tempRect as an aa0 rather than a Rect.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public abstract class OrientationHelper {
    public final Object layoutManager;
    public int orientationFlags;
    public final Object tempRect;

    public OrientationHelper(qk2 layoutManager) {
        // Integer.MIN_VALUE here, against 0 in the sk0 constructor.
        this.orientationFlags = Integer.MIN_VALUE;
        this.tempRect = new Rect();
        this.layoutManager = layoutManager;
    }

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedEndWithMargin(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getDecoratedStartWithMargin(View view);

    public abstract int getEndAfterPadding();

    public abstract int getEndPadding();

    public abstract int getMode();

    public abstract int getModeInOther();

    public abstract int getStartAfterPadding();

    public abstract int getStartPadding();

    public abstract int getTotalSpace();

    public static OrientationHelper createForOrientation(qk2 layoutManager, int orientation) {
        if (orientation != 0) {
            int orientation1 = 1;
            if (orientation == 1) {
                return new v52(layoutManager, orientation1);
            }
            bj0.i("invalid orientation");
            return null;
        }
        return new v52(layoutManager, 0);
    }

    public abstract void offsetChildren(int i);

    public OrientationHelper(sk0 owner) {
        this.orientationFlags = 0;
        this.tempRect = new aa0();
        this.layoutManager = owner;
    }
}
