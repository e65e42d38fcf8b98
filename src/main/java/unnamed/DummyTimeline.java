/*
 * The shared PLACEHOLDER instance wraps a fresh Object of its own as its id.
 */
package unnamed;

public final class DummyTimeline extends ValueHolder {
    public static final DummyTimeline PLACEHOLDER = new DummyTimeline(new Object());

    public DummyTimeline(Object id) {
        super(id);
    }
}
