/*
 * Exposes an h63 state flow, paired with a t53 job, through the flow interfaces; value reads and
 * collection go straight to stateFlow.
 */
package unnamed;

public final class JobStateFlow implements f63, hs0, dz0 {
    private final yc1 job;
    public final h63 stateFlow;

    public JobStateFlow(h63 stateFlow, t53 job) {
        this.stateFlow = stateFlow;
        this.job = job;
    }

    @Override
    public final Object collect(is0 collector, w30 continuation) {
        // Always returns COROUTINE_SUSPENDED after handing the collector to stateFlow.g.
        this.stateFlow.g(collector, continuation);
        return f50.COROUTINE_SUSPENDED;
    }

    @Override
    public final hs0 fuse(v40 context, int capacity, op overflow) {
        // Returns this for capacity 0, 1 or -2 with DROP_OLDEST, and for 0 or -3 with SUSPEND;
        // every other pair is wrapped in a ju.
        if ((capacity >= 0 && capacity < 2) || capacity == -2) {
            op dropOldest = op.DROP_OLDEST;
            if (overflow == dropOldest) {
                return this;
            }
        }
        if (capacity != 0 && capacity != -3) {
            return new ju(this, context, capacity, overflow);
        }
        op suspend = op.SUSPEND;
        if (overflow == suspend) {
            return this;
        }
        return new ju(this, context, capacity, overflow);
    }

    @Override
    public final Object getValue() {
        return this.stateFlow.getValue();
    }
}
