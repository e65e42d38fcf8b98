/*
 * Passes its Source straight to the Wrapper constructor and adds nothing.
 */
package unnamed;

public final class DelegatingWrapper extends Wrapper {

    public DelegatingWrapper(Source source) {
        super(source);
    }
}
