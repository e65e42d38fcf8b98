/*
 * Runs a task while a new surface sync group holds the view's root surface control, then applies
 * an empty transaction on the root's next draw.
 */
package unnamed;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;
import android.view.SurfaceView;
import android.window.SurfaceSyncGroup;

public final class SurfaceSyncHelper {
    public SurfaceSyncGroup syncGroup;

    public final void runWithSurfaceSync(SurfaceView surfaceView, final v runnable) {
        AttachedSurfaceControl attachedSurfaceControl = surfaceView.getRootSurfaceControl();
        // If the view has no root surface control, no group is made and the task does not run.
        if (attachedSurfaceControl == null) {
            return;
        }
        this.syncGroup = new SurfaceSyncGroup("exo-sync-b-334901521");
        // The boolean from add goes to up1.q. Each call stores a new group in syncGroup, replacing
        // any earlier one.
        up1.q(this.syncGroup.add(attachedSurfaceControl, new c6(1)));
        runnable.run();

        attachedSurfaceControl.applyTransactionOnDraw(new SurfaceControl.Transaction());
    }
}
