/*
 * Waiter links: the no-argument constructor records the current thread; UNSET records none.
 */
package unnamed;

public final class WaitNode {
    public static final WaitNode UNSET = new WaitNode(0);
    public volatile Thread waiter;
    public volatile WaitNode next;

    public WaitNode(int i) {
    }

    public WaitNode() {
        ListenableFutureBase.ATOMIC_HELPER.putThread(this, Thread.currentThread());
    }
}
