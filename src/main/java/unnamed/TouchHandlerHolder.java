/*
 * Holds a touch handler and gesture helper next to a GestureDispatcher built from this holder;
 * getTouchHandler returns the handler, or fails through ObjectsUtil when none was set.
 */
package unnamed;

public final class TouchHandlerHolder implements TouchListener {
    public TouchHandler touchHandler;
    public GestureHelper gestureHelper;

    public boolean attached;
    public final GestureDispatcher gestureDispatcher = new GestureDispatcher(this);

    public final UnaryFunction getTouchHandler() {
        TouchHandler handler = this.touchHandler;
        if (handler == null) {
            ObjectsUtil.throwUninitialized("onTouchEvent");
            throw null;
        }
        return handler;
    }
}
