/*
 * Releasable whose release does nothing, so repeated calls have no effect.
 */
package unnamed;

public final class ReleasableHandle implements Releasable {
    @Override
    public final void release() {
    }
}
