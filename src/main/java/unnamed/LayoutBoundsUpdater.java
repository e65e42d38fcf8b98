/*
 * Runnable whose kind picks the action, and only kind 0 does work. Kind 0 walks every registered
 * LayoutView while holding the registry lock. On API 30 and up it posts ViewPostAction 3 to each
 * view. Below 30 it sets each view's layout-bounds flag from SystemFlags and posts ViewPostAction
 * 2 only to views whose flag changed. Any other kind returns at once.
 */
package unnamed;

import android.os.Build;

public final class LayoutBoundsUpdater implements Runnable {
    public final int kind;

    public LayoutBoundsUpdater(int i) {
        this.kind = i;
    }

    private final void reset() {
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ViewRegistry viewRegistry = LayoutView.VIEW_REGISTRY;
                synchronized (viewRegistry) {
                    int i = Build.VERSION.SDK_INT;
                    Object[] views = viewRegistry.views;
                    // Only slots below count are visited, not the whole views array.
                    int count = viewRegistry.count;
                    if (i >= 30) {
                        for (int i2 = 0; i2 < count; i2++) {
                            LayoutView layoutView = (LayoutView) views[i2];
                            layoutView.post(new ViewPostAction(layoutView, 3));
                        }
                    } else {
                        for (int i2 = 0; i2 < count; i2++) {
                            LayoutView layoutView = (LayoutView) views[i2];
                            // The old value is kept so a change can be seen, for example false
                            // becoming true.
                            boolean showLayoutBounds = layoutView.getShowLayoutBounds();
                            layoutView.setShowLayoutBounds(SystemFlags.isLayoutBoundsEnabled());
                            if (showLayoutBounds != layoutView.getShowLayoutBounds()) {
                                layoutView.post(new ViewPostAction(layoutView, 2));
                            }
                        }
                    }
                    return;
                }
            default:
                return;
        }
    }
}
