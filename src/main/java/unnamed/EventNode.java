/*
 * Modifier node that passes each onEvent coordinator straight to handler, which must be set before
 * the first event arrives.
 */
package unnamed;

public final class EventNode extends ModifierNode implements NodeEventListener {
  public Function1 handler;

  @Override
  public final void onEvent(NodeCoordinator coordinator) {
    handler.invoke(coordinator);
  }
}
