package unnamed;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Pool entry whose state is 0 idle, 1 entered or 2, guarded by poolLock; all items share one
 * static pool.
 */
public class SharedPoolItem extends PoolEntry {
    public int state;
    public long lastUsedNanos;
    public int poolIndex = -1;

    public static final ObjectPool pool;
    public static final ReentrantLock poolLock;
    public static final Condition poolAvailable;
    public static final long keepAliveMillis;
    public static final long keepAliveNanos;
    public static SharedPoolItem head;

    static {
        // The pool starts with room for 8 items and may grow.
        ObjectPool queue = new ObjectPool(6, '\0');
        queue.slots = new SharedPoolItem[8];
        pool = queue;
        poolLock = new ReentrantLock();
        Condition condition = poolLock.newCondition();
        condition.getClass();
        poolAvailable = condition;
        // Idle items are kept 60 seconds; the nanosecond value is the same span.
        keepAliveMillis = 60000L;
        keepAliveNanos = 60000000000L;
    }

    public SharedPoolItem() {
    }

    public void onRecycled() {
    }

    /**
     * Marks this item as entered and hands it to FlowUtil.offer; does nothing
     * when it has neither a count nor the shared flag.
     */
    public final void exit() {
        if (count == 0 && !shared) return;
        final ReentrantLock lock = poolLock;
        lock.lock();
        try {
            // Entering twice without reclaim throws, so each exit is balanced by one reclaim.
            if (state != 0) throw new IllegalStateException("Unbalanced enter/exit");
            state = 1;
            FlowUtil.offer(this);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Resets the state; when the item was entered it is passed back to the pool.
     * Returns true only if the previous state was 2.
     */
    public final boolean reclaim() {
        final ReentrantLock lock = poolLock;
        lock.lock();
        try {
            int prevState = state;
            // State is reset to 0 under the lock before returning, so the item can be entered
            // again.
            state = 0;
            if (prevState == 1) {
                pool.add(this);
                return false;
            }
            return prevState == 2;
        } finally {
            lock.unlock();
        }
    }
}
