/*
 * Pre-draw listener that holds back drawing of view while the owner's DrawGate reports blocked,
 * because returning false cancels that frame's draw. Once the gate opens, it unregisters itself
 * and returns true, so it makes no further checks. Mode 0 reads the gate straight from the
 * FixupHook. Any other mode first casts the owner to DeferredHook and reads the gate from there.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class PreDrawGuard implements ViewTreeObserver.OnPreDrawListener {
    public final int mode;
    public final View view;
    public final FixupHook owner;

    public PreDrawGuard(FixupHook ownerView, View view, int mode) {
        this.mode = mode;
        this.owner = ownerView;
        this.view = view;
    }

    @Override
    public final boolean onPreDraw() {
        final int mode = this.mode;
        boolean result = true;
        View listener = this.view;
        FixupHook ownerView = this.owner;
        switch (mode) {
            case 0:
                if (((DrawGate) ownerView.gate).isBlocked()) {
                    result = false;
                } else {
                    listener.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return result;
            default:
                if (((DrawGate) ((DeferredHook) ownerView).gate).isBlocked()) {
                    result = false;
                } else {
                    listener.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return result;
        }
    }
}
