/*
 * Gives each thread its own LoopHandle. A ThreadLoop for the calling thread is created on that
 * thread's first call and reused afterwards.
 */
package unnamed;

public abstract class PerThreadHolder {
    public static final ThreadLocal threadLocal = new ThreadLocal();

    public static LoopHandle getInstance() {
        ThreadLocal local = threadLocal;
        LoopHandle loop = (LoopHandle) local.get();
        if (loop == null) {
            loop = new ThreadLoop(Thread.currentThread());
            local.set(loop);
        }
        return loop;
    }
}
