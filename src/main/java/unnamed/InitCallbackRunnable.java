/*
 * Reports an outcome to a list of InitListeners. Mode 1 sets each listener's state to true and
 * gives its target a LoadedFlag(true); any other mode gives each target ObjectsUtil.disabledFlags.
 * The InitCallback constructor makes kind 0, for which run() returns without action.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class InitCallbackRunnable implements Runnable {
    public final int kind;
    public final Object callbacks;
    public final int mode;

    public InitCallbackRunnable(final List list, final int mode, final Throwable t) {
        super();
        this.kind = 1;
        PlaylistUtils.requireNonNull((Object)list, "initCallbacks cannot be null");
        // Copying the list means later changes to the caller's list don't change which listeners
        // this run reaches.
        this.callbacks = new ArrayList(list);
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                break;
            }
            default: {
                final ArrayList list = (ArrayList) this.callbacks;
                final int size = list.size();
                int i = 0;
                // Every mode other than 1 takes this path.
                if (this.mode != 1) {
                    for (; i < size; ++i) {
                        ((InitListener) list.get(i)).b.k = ObjectsUtil.disabledFlags;
                    }
                    break;
                }
                // Listeners are updated in list order. Each gets its state set before its flag.
                for (; i < size; ++i) {
                    final InitListener listener = (InitListener) list.get(i);
                    listener.a.setValue(Boolean.TRUE);
                    listener.b.k = new LoadedFlag(true);
                }
                break;
            }
        }
    }

    public InitCallbackRunnable(final InitCallback initCallback, final int error) {
        super();
        this.kind = 0;
        this.callbacks = initCallback;
        this.mode = error;
    }
}
