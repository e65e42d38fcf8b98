/*
 * Links a scroll connection into a chain of nested-scroll nodes. Attaching makes this node the
 * dispatcher's owner, and detaching remembers the nearest ancestor. Each scroll or fling event
 * runs through this node's connection and the ancestor found by findParentNode. Pre-scroll and
 * post-fling ask this node first, while pre-fling and post-scroll ask the parent first. Whichever
 * side goes second is offered only what the first left over.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Node which backs [nestedScroll] modifier.
 *
 * @param connection [ScrollConnection] which should be called when this node is in a
 * position to intercept or participate in nested scrolling.
 */
internal class NestedScrollNode(
  var connection: ScrollConnection,
  dispatcher: ScrollDispatcher?
) :
  BaseNode(),
  KeyedNode,
  ScrollConnection {
  /**
   * Ancestor found when this node was last detached
   */
  var parentPreviouslyUsed: NestedScrollNode? = null

  /**
   * A fresh dispatcher is created when none is passed in.
   */
  var dispatcher: ScrollDispatcher = dispatcher ?: ScrollDispatcher()

  /**
   * Key of this modifier
   */
  override val key = "androidx.compose.ui.input.nestedscroll.NestedScrollNode"

  override fun onAttach() {
    // Marks this node as owner; onDetach clears dispatcher state only while that is still true, so
    // a newer owner is kept.
    dispatcher.unlock = this
    dispatcher.parentNode = null
    parentPreviouslyUsed = null
    // The scope is resolved when the lambda is called, not at attach time.
    dispatcher.data2 = {
      findCoroutineScope()
    }
    dispatcher.scope = nodeScope()
  }

  override fun onDetach() {
    var ancestor: KeyedNode? = null
    NodeTraversal.traverseAncestors(this) { node ->
      ancestor = node
      false
    }
    // The remembered ancestor becomes the dispatcher's parent and still receives post-flings after
    // detach.
    parentPreviouslyUsed = ancestor as NestedScrollNode?
    dispatcher.parentNode = parentPreviouslyUsed
    if (dispatcher.unlock === this) {
      dispatcher.unlock = null
      dispatcher.scope = null
      dispatcher.data2 = CommonLambdas.noScope
    }
  }

  override fun dispatchPreScroll(
    source: Int,
    consumed: Long,
    available: Long
  ): Long {
    // If 10 is available on an axis and the connection takes 4, the parent is offered 6 with 4
    // added to consumed, and the result is 4 plus the parent's share.
    val selfConsumed = connection.dispatchPreScroll(source, consumed, available)
    val parent = if (isAttached) findParentNode() else null
    val parentConsumed =
      parent?.dispatchPreScroll(
        source,
        ScrollOffset.add(consumed, selfConsumed),
        ScrollOffset.subtract(available, selfConsumed)
      ) ?: 0L
    return ScrollOffset.add(selfConsumed, parentConsumed)
  }

  override suspend fun onPreFling(available: Long): FlingVelocity {
    val parent = if (isAttached) findParentNode() else null
    // The parent sees the full velocity first, and the connection gets only the remainder.
    val parentConsumed = parent?.onPreFling(available)?.packed ?: 0L
    val selfConsumed = connection.onPreFling(FlingVelocity.subtract(available, parentConsumed)).packed
    return FlingVelocity(FlingVelocity.add(parentConsumed, selfConsumed))
  }

  override suspend fun onPostFling(
    consumed: Long,
    available: Long
  ): FlingVelocity {
    // The connection sees the post-fling first; the parent gets the total consumed and the rest.
    val selfConsumed = connection.onPostFling(consumed, available).packed
    // Once detached, the ancestor remembered at detach time still receives the fling
    val parent = if (isAttached) findParentNode() else parentPreviouslyUsed
    val parentConsumed =
      parent?.onPostFling(
        FlingVelocity.add(consumed, selfConsumed),
        FlingVelocity.subtract(available, selfConsumed)
      )?.packed ?: 0L
    return FlingVelocity(FlingVelocity.add(selfConsumed, parentConsumed))
  }

  override fun dispatchPostScroll(
    source: Int,
    available: Long
  ): Long {
    val parent = if (isAttached) findParentNode() else null
    // The parent takes its share first, and the connection is offered what remains.
    val parentConsumed = parent?.dispatchPostScroll(source, available) ?: 0L
    return ScrollOffset.add(
      parentConsumed,
      connection.dispatchPostScroll(source, ScrollOffset.subtract(available, parentConsumed))
    )
  }

  /**
   * Find a [CoroutineScope] in the ancestors of a [NestedScrollNode].
   */
  fun findCoroutineScope(): CoroutineScope {
    // Asks ancestors first, recursively, so a scope from higher up wins whenever it is active.
    // Otherwise the dispatcher's own scope is used, and with neither an error is thrown.
    var parentScope = findParentNode()?.findCoroutineScope()
    if (parentScope != null && parentScope.isActive) {
      return parentScope
    }
    parentScope = dispatcher.scope
    if (parentScope != null) {
      return parentScope
    }
    error(
      "in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first."
    )
  }

  /**
   * Find a [NestedScrollNode] above this node in the node tree if it exists.
   */
  fun findParentNode(): NestedScrollNode? {
    if (!isAttached) return null
    // From here the search uses node, which is expected to be attached as well.
    if (!node.isAttached) {
      NodeChecks.fail("visitAncestors called on an unattached node")
    }
    // The search starts at the node just above this one in the same layout node.
    var current: BaseNode? = node.parent
    var layoutNode: TreeNode? = NodeUtils.layoutNodeOf(this)
    // The outer loop climbs layout nodes, and the inner loop climbs modifier nodes inside each via
    // parent.
    while (layoutNode != null) {
      // 0x40000 is the kind bit of keyed (traversable) nodes
      if (layoutNode.nodes.head.aggregateChildKindSet and 0x40000 != 0) {
        while (current != null) {
          if (current.kindSet and 0x40000 != 0) {
            var candidate: BaseNode? = current
            var stack: NodeStack? = null
            while (candidate != null) {
              // A match needs the same key and exactly this class, so subclasses are never
              // returned.
              if (candidate is KeyedNode && key == candidate.key &&
                NestedScrollNode::class.java == candidate.javaClass
              ) {
                return candidate as NestedScrollNode
              }
              // In a delegate chain, a single keyed delegate becomes the next candidate directly.
              // Several keyed delegates go onto a stack, together with the pending candidate, and
              // are visited in turn.
              if (candidate.kindSet and 0x40000 != 0 && candidate is DelegatingBaseNode) {
                var delegate = candidate.delegate
                var count = 0
                while (delegate != null) {
                  if (delegate.kindSet and 0x40000 != 0) {
                    count++
                    if (count == 1) {
                      candidate = delegate
                    } else {
                      if (stack == null) {
                        // The stack is created only when a second keyed delegate appears, starting
                        // with room for 16.
                        stack = NodeStack(arrayOfNulls<BaseNode>(16))
                      }
                      if (candidate != null) {
                        stack.add(candidate)
                        candidate = null
                      }
                      stack.add(delegate)
                    }
                  }
                  delegate = delegate.child
                }
                if (count == 1) {
                  continue
                }
              }
              // Pops the next pending candidate; null ends the search within the current node and
              // moves up.
              candidate = NodeUtils.popOrNull(stack)
            }
          }
          current = current.parent
        }
      }
      layoutNode = layoutNode.parentTreeNode()
      // The next layout node is scanned from its tail toward its head.
      current = layoutNode?.nodes?.tail
    }
    return null
  }
}
