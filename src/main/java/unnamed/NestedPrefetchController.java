package unnamed;

import java.util.List;

/**
 * Holds a parent bg2 and a list of states. statesByDepth has one slot per state, all starting
 * null.
 */
public final class NestedPrefetchController {
    public final bg2 parent;
    public final List states;
    public final List[] statesByDepth;
    public int nextIndex;
    public int remaining;
    public boolean isPrefetching;

    public NestedPrefetchController(bg2 parent, List states) {
        this.parent = parent;
        this.states = states;
        this.statesByDepth = new List[states.size()];

        // An empty list is only logged; construction still completes, with a zero-length
        // statesByDepth.
        if (states.isEmpty()) {
            ErrorLogger.a("NestedPrefetchController shouldn't be created with no states");
        }
    }
}
