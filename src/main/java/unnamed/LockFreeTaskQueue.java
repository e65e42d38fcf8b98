/*
 * Lock-free queue built from a chain of QueueSegment objects. The current segment is held in
 * _cur$volatile and is read and swapped through Unsafe at CUR_OFFSET. Each operation works on the
 * current segment; when the segment reports it can't go on, the operation compare-and-swaps the
 * pointer to head.next() and retries. A new queue starts with QueueSegment(8, false).
 */
package unnamed;

public class LockFreeTaskQueue {
    public static final long CUR_OFFSET;
    static {
        try {
            // The offset is looked up by field name, so renaming _cur$volatile breaks this lookup.
            CUR_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset((LockFreeTaskQueue.class.getDeclaredField("_cur$volatile")));
        } catch (Throwable thr) {


            // Any failure in the lookup escapes the static initializer as an unchecked throw.
            throw sneakyThrow(thr);
        }
    }

    private volatile Object _cur$volatile;

    public LockFreeTaskQueue() {
        super();

        this._cur$volatile = new QueueSegment(8, false);
    }

    public final int size() {
        QueueSegment head = (QueueSegment) UnsafeAccess.UNSAFE.getObjectVolatile((Object)this, CUR_OFFSET);
        long tail = UnsafeAccess.UNSAFE.getLongVolatile((Object)head, QueueSegment.STATE_OFFSET);

        // the state packs the head index in bits 0-29 and the tail index in bits 30-59
        return 0x3fffffff & (int)((tail & 0xfffffffc0000000L) >> 30) - (int)(0x3fffffffL & tail);
    }


    public final boolean addTask(Runnable runnable) {
        while (true) {
            int result;
            QueueSegment head = (QueueSegment) UnsafeAccess.UNSAFE.getObjectVolatile((Object)this, CUR_OFFSET);
            // A result of 0 returns true and 2 returns false. A result of 1 moves the queue to the
            // next segment, and any other value retries on whatever segment is current.
            result = head.add(runnable);

            if (result == 0) {
                return true;
            }

            if (result == 1) {
                QueueSegment tail = head.next();
                Object obj = tail;

                while (true) {

                    // The inner loop ends once this thread's swap succeeds or another thread has
                    // already replaced head; either way, the outer loop retries on the new current
                    // segment.
                    if (UnsafeAccess.UNSAFE.compareAndSwapObject((Object)this, CUR_OFFSET, head, obj) || UnsafeAccess.UNSAFE.getObjectVolatile((Object)this, CUR_OFFSET) != head) {
                        break;
                    }
                }
            } else if (result == 2) {
                return false;
            }
        }
    }

    public final Object poll() {
        Object item;
        while (true) {
            QueueSegment head = (QueueSegment) UnsafeAccess.UNSAFE.getObjectVolatile(this, CUR_OFFSET);
            item = head.poll();

            // FROZEN makes this thread move to the next segment and retry; any other value,
            // including null, is returned.
            if (item != QueueSegment.FROZEN) {
                break;
            }

            QueueSegment tail = head.next();
            Object obj = tail;

            while (true) {

                if (UnsafeAccess.UNSAFE.compareAndSwapObject((Object)this, CUR_OFFSET, head, obj) || UnsafeAccess.UNSAFE.getObjectVolatile((Object)this, CUR_OFFSET) != head) {
                    break;
                }
            }
        }
        return item;
    }

    public final void close() {
        while (true) {
            Object obj = UnsafeAccess.UNSAFE.getObjectVolatile((Object)this, CUR_OFFSET);
            Object head = (Object) obj;
            // Closing stops once a segment's close returns true; until then each attempt moves to
            // the next segment, as add and poll do.
            if (((QueueSegment) head).close()) {
                break;
            }
            QueueSegment tail = ((QueueSegment) head).next();
            Object obj2 = tail;
            do {

                if (UnsafeAccess.UNSAFE.compareAndSwapObject((Object)this, CUR_OFFSET, head, obj2) || UnsafeAccess.UNSAFE.getObjectVolatile((Object)this, CUR_OFFSET) != head) {
                    break;
                }

            } while (true);
        }
    }

    /**
     * Lets a checked Throwable escape as unchecked, since the compiler accepts the throw of the
     * generic T.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
