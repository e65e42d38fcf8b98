/*
 * A holder for a linked list's size, head and tail, reused through a static pool of 20. obtain
 * returns a pooled instance when acquire gives one and allocates a new one otherwise.
 */
package unnamed;

public final class PooledNode {
    public final static ObjectPool POOL;
    static {
        POOL = new ObjectPool(20);
    }

    public int size;

    public LinkNode head;

    public LinkNode tail;


    public static  PooledNode obtain() {
        PooledNode pooledNode = (PooledNode) POOL.acquire();

        // obtain doesn't clear size, head or tail, so a pooled instance arrives with whatever its
        // last user left in them.
        return pooledNode == null ? new PooledNode() : pooledNode;
    }

    public  PooledNode() {
        super();


    }

}
