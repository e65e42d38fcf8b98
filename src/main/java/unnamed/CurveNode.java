/*
 * Node of a singly linked chain. Chains are kept per integer key in owner.a, or otherwise in the
 * list headed by owner.b. emit builds a yl2 from the given positions, the owner's f value and a
 * color, and hands it to sink. removeNode unlinks this node from whichever chain holds it. When
 * this node was the last one under its key, it also clears two bits in the rect manager's row for
 * the target's node.
 */
package unnamed;

public final class CurveNode {
    public final bf3 owner;
    public final int key;
    public final wj target;
    public final i sink;
    public long minKey;
    public long lastTime;
    public long drawOffset;
    /**
     * Link to the next node under the same key; null ends the chain.
     */
    public CurveNode next;

    public CurveNode(bf3 owner, int key, wj target, i sink) {
        this.owner = owner;
        this.key = key;
        this.target = target;
        this.sink = sink;
        // lastTime starts at Long.MIN_VALUE, while minKey and drawOffset start at 0.
        this.lastTime = Long.MIN_VALUE;
    }

    public final void emit(long startX, long startY, long endX, long endY, float[] color) {
        long ownerTime = this.owner.f;
        wj target = this.target;
        r12 coords = e42.R(target, 2);
        hf1 node = e42.T(target);
        yl2 layer;

        // A node for which J() is false yields no layer, so nothing reaches sink.
        if (!node.J()) {
            layer = null;
        } else if ((r12) node.O.e != coords) {
            // Each 32-bit half of startX is widened from int to float, and its raw float bits are
            // repacked in the same half, e.g. a high half of 3 becomes the bits of 3.0f.
            long bits = ((long) Float.floatToRawIntBits((int) (startX >> 32)) << 32)
                    | (Float.floatToRawIntBits((int) (startX & 0xFFFFFFFFL)) & 0xFFFFFFFFL);
            long base = coords.l;
            r12 splitPoint = (r12) node.O.e;
            long converted = splitPoint.F(coords, bits);
            long local = e80.c0(converted);

            // Adds base's low half to local's low half, and the next line adds the high halves,
            // with no carry between them. For example, local halves (5, 7) plus base (1, 2) give
            // (6, 9).
            long offset = (int) (local & 0xFFFFFFFFL) + (int) (base & 0xFFFFFFFFL);
            long packedLocal = (long) ((int) (local >> 32) + (int) (base >> 32)) << 32;
            long finalLocal = packedLocal | (offset & 0xFFFFFFFFL);

            // local takes the place of startX and finalLocal that of startY; endX, endY, ownerTime
            // and color pass through unchanged.
            layer = new yl2(local, finalLocal, endX, endY, ownerTime, color, target);
        } else {
            // When node.O.e is coords itself, the given positions are used as they are.
            layer = new yl2(startX, startY, endX, endY, ownerTime, color, target);
        }

        if (layer == null) {
            return;
        }
        this.sink.a(layer);
    }

    public final void removeNode() {
        bf3 owner = this.owner;
        cy1 map = owner.a;
        int key = this.key;
        // Head of the chain stored under this node's key, or null when the key is absent.
        CurveNode current = (CurveNode) map.g(key);

        chainSearch: {
            if (current != null) {
                // Another node heads the chain. That head is written back into its slot, then the
                // chain is walked. If this node is not found, control breaks out to the owner.b
                // list search.
                if (current != this) {
                    // store the chain head under the key again
                    int slot = map.d(key);
                    Object[] values = map.c;
                    map.b[slot] = key;
                    values[slot] = current;
                    while (true) {
                        CurveNode next = current.next;
                        if (next == null) {
                            break chainSearch;
                        }

                        // The predecessor skips over this node, and this node's own link is
                        // cleared so it holds no stale successor.
                        if (next == this) {
                            current.next = this.next;
                            this.next = null;
                            return;
                        }
                        current = next;
                    }
                }

                // This node is the head: its successor, if any, becomes the value stored under the
                // key.
                CurveNode next = this.next;
                this.next = null;

                if (next != null) {
                    int slot = map.d(key);
                    Object[] values = map.c;
                    map.b[slot] = key;
                    values[slot] = next;
                    return;
                }

                // No successor remains under the key. The rect manager row is updated only when
                // node.I() holds and node.p is not -4.
                hf1 node = e42.T(this.target.j);
                if (node.I()) {
                    hk2 rectManager = ((k6) kf1.a(node)).getRectManager();
                    if (node.p != -4) {
                        n8 rects = rectManager.c;
                        // The mask clears bits 63 and 60 of the word two places past the node's
                        // row index and keeps all other bits.
                        int rowIndex = rectManager.d(node);
                        ((long[]) rects.l)[rowIndex + 2] &= 0x6FFFFFFFFFFFFFFFL;
                        return;
                    }
                }
                return;
            }
        }

        // Reached when the key is absent or the node was missing from its chain. This node is then
        // removed from the owner.b list, and nothing happens if it is not there.
        CurveNode head = owner.b;

        if (head == this) {
            owner.b = head.next;
            this.next = null;
            return;
        }

        CurveNode prev = head;
        head = head != null ? head.next : null;

        while (true) {
            if (head == null) break;
            if (head == this) {
                if (prev != null) {
                    prev.next = head.next;
                }
                this.next = null;
                break;
            }
            prev = head;
            head = head.next;
        }
    }
}
