/*
 * A continuation for a suspending call on owner. completeWith stores the result, sets the top bit
 * of state and runs owner.run again with this continuation.
 */
package unnamed;

public final class ResumeState extends Continuation2 {
    public final SuspendOwner owner;
    public Object result;
    public int state;

    public  ResumeState(SuspendOwner owner, Completion $completion) {
        super($completion);
        this.owner = owner;

    }

    @Override
    public final Object completeWith(Object result) {
        this.result = result;
        // Sets bit 31 and keeps the lower bits, so state 1 becomes 0x80000001.
        this.state |= -2147483648;
        return owner.run(null, this);
    }
}
