/*
 * AtomicHelper that gets its atomic steps from synchronized blocks on the StateHolder instead of
 * hardware compare-and-set. Each cas method compares the field by reference, writes the new value
 * only on a match and returns whether it did. getEntry and getNode swap in the UNSET sentinel and
 * return the value they found. setNext and setOwner are plain writes to a WaitNode without
 * locking.
 */
package unnamed;

public final class StateFieldUpdater extends AtomicHelper {

    @Override
    public final void setNext(WaitNode q, WaitNode e) {
        q.next = e;
    }

    @Override
    public final void setOwner(WaitNode q, Thread e) {
        q.waiter = e;
    }

    @Override
    public final boolean casEntry(StateHolder q, EntryNode u, EntryNode v) {
        synchronized (q) {
            if (q.entry != u) return false;
            q.entry = v;
        }
        return true;
    }

    @Override
    public final boolean casValue(StateHolder q, Object u, Object v) {
        synchronized (q) {
            if (q.value != u) return false;
            q.value = v;
        }
        return true;
    }

    @Override
    public final boolean casNode(StateHolder q, WaitNode u, WaitNode v) {
        synchronized (q) {
            if (q.node != u) return false;
            q.node = v;
        }
        return true;
    }

    @Override
    public final EntryNode getEntry(StateHolder holder) {
        EntryNode n = EntryNode.UNSET;
        EntryNode e;
        synchronized (holder) {
            e = holder.entry;
            // An entry that is already UNSET is left as it is. Either way the previous value is
            // returned, so a second call returns UNSET.
            if (e != n) {
                holder.entry = n;
            }
        }
        return e;
    }

    @Override
    public final WaitNode getNode(StateHolder holder) {
        WaitNode t = WaitNode.UNSET;
        WaitNode i;
        synchronized (holder) {
            i = holder.node;
            if (i != t) {
                holder.node = t;
            }
        }
        return i;
    }
}
