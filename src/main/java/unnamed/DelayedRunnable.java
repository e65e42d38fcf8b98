/*
 * A delayed task that runs a wrapped Runnable; the delay goes to the superclass, and the text form
 * appends the Runnable's own text.
 */
package unnamed;

public final class DelayedRunnable extends DelayedTask {
    public final Runnable runnable;

    public DelayedRunnable(long delay, Runnable run) {
        super(delay);
        this.runnable = run;
    }

    @Override
    public final void run() {
        this.runnable.run();
    }

    @Override
    public final String toString() {
        return super.toString() + this.runnable;
    }
}
