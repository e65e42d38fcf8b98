/*
 * Cancellation-signal listener that dispatches on kind. Kind 0 cancels a LazyCoroutine, and any
 * other kind resets and then clears the start handle of a SelectionManager, both with
 * TextRanges.ZERO.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancelListener implements CancellationSignal.OnCancelListener {

    public final int kind;

    public final Object target;

    public CancelListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                ((LazyCoroutine) target).cancel(null);
                break;
            }
            default:
                final SelectionManager selectionManager = (SelectionManager) target;
                // A null target makes the cancel do nothing for these kinds.
                if (selectionManager != null) {
                    final SelectionHandle startHandle = selectionManager.startHandle;
                    if (startHandle != null) {
                        startHandle.reset(TextRanges.ZERO);
                    }
                    // startHandle is read again here instead of reusing the local, so clear acts
                    // on whatever the field holds after reset.
                    final SelectionHandle handle = selectionManager.startHandle;
                    if (handle != null) {
                        handle.clear(TextRanges.ZERO);
                    }
                }
        }
    }
}
