/*
 * pb1 implementation that only keeps the bi0 it was built with.
 */
package unnamed;

public final class SourceWrapper implements pb1 {
    public final bi0 source;

    public SourceWrapper(bi0 source) {
        this.source = source;
    }
}
