/*
 * Continuation for the owner's suspending a(): it records the value it is resumed with and
 * re-enters a.
 */
package unnamed;

import java.util.List;

public final class SuspendContinuation2 extends x30 {
    public final Resumer owner;
    public Object result;
    public int labelBits;
    public NodeCursor cursor;
    public List items;
    public int index;
    public int count;

    public SuspendContinuation2(Resumer owner, x30 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object s(Object result) {
        this.result = result;
        // Setting the sign bit marks this frame as resumed, so a can tell it from a first call.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.a(this);
    }
}
