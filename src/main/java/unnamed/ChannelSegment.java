/*
 * One fixed-size segment of a rendezvous channel's slot storage, linked to its predecessor through
 * SegmentBase. Each slot uses two adjacent cells in one atomic array: the even cell holds the
 * element, and the odd cell holds either a state marker or a waiting sender or receiver.
 * tryResumeSlot moves a slot to a done state by compare-and-set and then clears the element. For
 * first-half indices it also asks the channel to advance its head, and in every case it calls
 * tryRemove.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ChannelSegment extends SegmentBase {
    public final RendezvousChannel channel;
    /**
     * Its length is twice the segment size, so slot k uses cell 2k for its element and cell 2k+1
     * for its state.
     */
    public final AtomicReferenceArray states;

    public ChannelSegment(long j, ChannelSegment channelSegment, RendezvousChannel rendezvousChannel, int i) {
        super(j, channelSegment, i);
        this.channel = rendezvousChannel;
        this.states = new AtomicReferenceArray(SegmentConstants.SEGMENT_SIZE * 2);
    }

    @Override
    public final int getSize() {
        return SegmentConstants.SEGMENT_SIZE;
    }

    @Override
    public final void tryResumeSlot(int i, CoroutineScope coroutineScope) {
        int segmentSize = SegmentConstants.SEGMENT_SIZE;
        // Indices from SEGMENT_SIZE upward address the same slots as a second half. For example, i
        // = SEGMENT_SIZE + 3 becomes slot 3 with secondHalf true, which selects STATE_DONE_SEND
        // and skips the head advance.
        boolean secondHalf = i >= segmentSize;
        if (secondHalf) {
            i -= segmentSize;
        }
        this.states.get(i * 2);
        while (true) {
            Object state = getState(i);
            boolean isSenderWaiter = state instanceof SenderWaiter;
            RendezvousChannel rendezvousChannel = this.channel;
            if (!isSenderWaiter && !(state instanceof ReceiverWaiter)) {
                if (state != SegmentConstants.STATE_DONE_SEND && state != SegmentConstants.STATE_DONE_RECEIVE) {
                    // Another thread is partway through changing this slot, so the loop rereads
                    // the state until it settles on a value handled below.
                    if (state == SegmentConstants.STATE_RESUMING || state == SegmentConstants.STATE_CANCELLED) {
                        continue;
                    }
                    if (state != SegmentConstants.STATE_BUFFERED && state != SegmentConstants.STATE_EMPTY && state != SegmentConstants.STATE_BROKEN) {
                        StateLogger.logUnexpected(state, "unexpected state: ");
                        return;
                    }
                } else {
                    setElement(i, null);
                    if (secondHalf) {
                        rendezvousChannel.getClass();
                        return;
                    }
                }
            } else {
                // If the race is lost, the state is reread and the loop starts over. On success
                // the waiter is replaced and the element can be dropped.
                if (!casState(i, state, secondHalf ? SegmentConstants.STATE_DONE_SEND : SegmentConstants.STATE_DONE_RECEIVE)) {
                    continue;
                }
                setElement(i, null);
                releaseSlot(i, !secondHalf);
                if (secondHalf) {
                    rendezvousChannel.getClass();
                }
            }
            return;
        }
    }

    public final boolean casState(int i, Object obj, Object obj2) {
        while (true) {
            AtomicReferenceArray atomicReferenceArray = this.states;
            if (atomicReferenceArray.compareAndSet((i * 2) + 1, obj, obj2)) {
                return true;
            }
            if (atomicReferenceArray.get((i * 2) + 1) != obj) {
                return false;
            }
        }
    }

    public final Object getState(int i) {
        return this.states.get((i * 2) + 1);
    }

    public final void releaseSlot(int i, boolean z) {
        if (z) {
            RendezvousChannel rendezvousChannel = this.channel;
            rendezvousChannel.getClass();
            // This is the global slot index: with id 2 and i 5 it is 2 * SEGMENT_SIZE + 5.
            rendezvousChannel.advanceHead((SegmentConstants.SEGMENT_SIZE * this.id) + i);
        }
        tryRemove();
    }

    public final void setElement(int i, Object obj) {
        this.states.set(i * 2, obj);
    }

    public final void setSlotState(int i, Object obj) {
        this.states.set((i * 2) + 1, obj);
    }
}
