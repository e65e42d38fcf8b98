/*
 * Gathers prefetch work for a RecyclerView. collectPrefetch clears earlier pairs, lets the view's
 * PrefetchStrategy add positions through addPrefetch, then records the largest pair count seen so
 * the view cache can be resized. push is a separate growable ring buffer that doubles when tail
 * catches head. Both modes reinterpret data and count, so a call in one mode changes what the
 * other sees.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

// Serves both as a circular int buffer (count is then the index mask) and as a store of
// (position, distance) pairs (count is then the number of pairs); head and tail also
// carry the deltas handed to collectAdjacentPrefetchPositions.
public final class LayoutPrefetchRegistry {
    public int[] data;
    public int count;
    public int head = 0;
    public int tail = 0;

    /**
     * Capacity is rounded up to a power of two (8 stays 8), so count starts at 7 and works as the
     * wrap mask for push.
     */
    public LayoutPrefetchRegistry() {
        int highestOneBit;
        if (Integer.bitCount(8) != 1) {
            highestOneBit = Integer.highestOneBit(8 - 1) << 1;
        } else {
            highestOneBit = 8;
        }
        count = highestOneBit - 1;
        data = new int[highestOneBit];
    }

    public void push(int element) {
        int[] elements = data;
        elements[tail] = element;
        // Masking wraps the index: with count 7, a tail of 7 plus 1 becomes 0.
        tail = count & (tail + 1);
        // Reaching head means every slot is full. The array is doubled and unrolled so the oldest
        // element sits at index 0.
        if (tail == head) {
            int len = elements.length;
            int headLen = len - head;
            int newCapacity = len << 1;
            // Doubling past Integer.MAX_VALUE overflows to a negative length.
            if (newCapacity < 0)
                throw new RuntimeException("Max array capacity exceeded");
            int[] newArray = new int[newCapacity];
            ArrayOps.copyRange(0, head, len,  elements, newArray);
            ArrayOps.copyRange(headLen,0, head,  data, newArray);
            data = newArray;
            head = 0;
            // After len elements are copied in order, the next free slot is len, for example 8
            // after growing from 8 to 16.
            tail = len;
            count = newCapacity - 1;
        }
    }

    public void addPrefetch(int layoutPosition, int pixelDistance) {
        // Invalid input is reported and dropped without being stored.
        if (layoutPosition < 0) {
            ErrorReporter.report("Layout positions must be non-negative");
            return;
        }

        if (pixelDistance < 0) {
            ErrorReporter.report("Pixel distance must be non-negative");
            return;
        }
        // Each pair takes two ints, so the third pair (count 2) starts at index 4.
        final int storagePosition = count * 2;
        if (data == null) {
            data = new int[4];
            Arrays.fill(data, -1);
        } else if (storagePosition >= data.length) {
            // need to grow. grow to twice the allocation size.
            final int[] old = data;
            // The new length is four times count, which gives room for twice as many pairs. For
            // example, count 2 with length 4 grows to length 8.
            data = new int[count * (2 * 2)];
            System.arraycopy(old, 0, data, 0, old.length);
        }
        data[storagePosition] = layoutPosition;
        data[storagePosition + 1] = pixelDistance;
        count++;
    }



    public void collectPrefetch(RecyclerView recyclerView, boolean secondPrefetchOnly) {
        // Resetting count and filling with -1 discards earlier pairs before the strategy adds new
        // ones.
        count = 0;
        if (data != null) Arrays.fill(data, -1);
        PrefetchStrategy prefetchStrategy = recyclerView.v;
        if (
                recyclerView.u != null
                && prefetchStrategy != null
                && prefetchStrategy.itemPrefetchEnabled
        ) {
            if (secondPrefetchOnly) {
                // The initial pass runs only when no adapter updates are pending.
                if (((ArrayList)recyclerView.n.pendingUpdates).size() <= 0) {
                    prefetchStrategy.collectInitialPrefetchPositions(
                            recyclerView.u.getItemCount(), this);
                }
            } else if (!recyclerView.I()) {
                prefetchStrategy.collectAdjacentPrefetchPositions(head, tail, recyclerView.m0, this);
            }
            // Tracking the maximum lets the view cache grow to fit every prefetched view, and the
            // flag records whether that maximum came from the initial pass.
            if (count > prefetchStrategy.prefetchMaxCountObserved) {
                prefetchStrategy.prefetchMaxCountObserved = count;
                prefetchStrategy.prefetchMaxObservedInInitialPrefetch = secondPrefetchOnly;
                recyclerView.l.updateViewCacheSize();
            }
        }
    }

    // Leaves every field at its default value.
    public LayoutPrefetchRegistry(int ignored) {}
}
