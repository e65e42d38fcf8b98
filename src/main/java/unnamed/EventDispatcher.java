/*
 * A NodeChain member that receives dispatched events, one DispatchEvent per call.
 */
package unnamed;

public interface EventDispatcher extends NodeChain {
    void dispatch(DispatchEvent dispatchEvent);
}
