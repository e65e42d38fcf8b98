/*
 * Pairs a WrapperBase with a handler. The constructor rejects a null delegate and unwraps a
 * DelegatingWrapper2 passed as delegate, so delegate is never itself a DelegatingWrapper2.
 */
package unnamed;

public final class DelegatingWrapper2 implements WrapperBase {

  public final WrapperBase delegate;
  public final Function1 handler;

  public DelegatingWrapper2(WrapperBase delegate, Function1 handler) {
    delegate.getClass();
    this.handler = handler;
    this.delegate = delegate instanceof DelegatingWrapper2 ? ((DelegatingWrapper2) delegate).delegate : delegate;
  }
}
