/*
 * Ordered list of UpdateNodes, starting with room for 16, plus an ObjectPool of 10. applyAll runs
 * the nodes in order and pruneFinished removes the spent ones.
 */
package unnamed;

public class UpdateChain {
  public final ItemList nodes = new ItemList(new UpdateNode[16]);

  public final ObjectPool pool = new ObjectPool(10);

  public boolean applyAll(DispatchContext context, AlignmentLines lines, ApplyTarget result,
      boolean markRef) {
    ItemList list = this.nodes;
    Object[] items = list.array;
    int size = list.size;
    boolean skip = false;
    // Every node is dispatched, and the result becomes true once any dispatch returns true. So
    // false, true, false gives true, and an empty list gives false.
    for (int i = 0; i < size; i += 1) {
      boolean ref = true;
      if (!((UpdateNode) items[i]).dispatch(context, lines, result, markRef)) {
        if (skip) {
          ref = true;
        } else {
          ref = false;
        }
      }
      skip = ref;
    }
    return skip;
  }

  public void pruneFinished(ApplyTarget applyTarget) {
    ItemList target = this.nodes;
    int i = target.size - 1;
    // Walks from the end so that removing a node with a state.count of 0 does not shift the nodes
    // still to be visited.
    while (-1 < i) {
      if (((UpdateNode) target.array[i]).state.count == 0) {
        target.removeAt(i);
      }
      i += -1;
    }
  }
}
