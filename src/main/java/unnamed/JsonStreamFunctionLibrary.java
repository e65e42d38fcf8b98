/*
 * Runs one of three jobs, chosen by kind. Kind 0 places an array of measured children in the scope
 * passed to apply. Kinds 1 and 2 run only when the first node is the focus owner's active focus
 * node: kind 1 handles a key and kind 2 moves focus. Each constructor fills the four untyped
 * argument fields, and apply casts them back, so each kind must be built by the constructor that
 * stores the types it reads. offset holds the placement offset for kind 0 and the direction for
 * the focus kinds.
 */
package unnamed;

/**
 * Library members moved out of JsonStreamFunction (a merged R8 group): Compose child placement and
 * key and focus handling. The real Compose library does this; this file stays out of the build.
 */
public final class JsonStreamFunctionLibrary implements UnaryCallback {
    /**
     * Picks the branch of apply: 0 places children, 1 handles a key, 2 moves focus, and any other
     * value throws IllegalStateException.
     */
    public final int kind;
    public final int offset;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    @Override
    public final Object apply(Object input) {
        int offset = this.offset;
        switch (kind) {
            case 0: {
                PlacementScope scope = (PlacementScope) input;
                int count = 0;
                // count indexes the int array in step with the children, so that array needs at
                // least one entry per child.
                for (MeasuredNode child : (MeasuredNode[]) firstArg) {
                    child.getClass();
                    child.ensureMeasured();
                    LayoutDir layoutDirection = ((LayoutScope) thirdArg).getLayoutDirection();
                    PainterState state = (PainterState) secondArg;
                    // The first coordinate comes from the state's sizing, given the child's key,
                    // the offset and the layout direction; the second is the int array's entry at
                    // the same index.
                    PlacementScope.placeChild(scope, child, state.sizing.resolveOffset(child.key, offset, layoutDirection), ((int[]) fourthArg)[count]);
                    count++;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ModifierNodeImpl node = (ModifierNodeImpl) firstArg;
                ModifierNodeImpl selfNode = (ModifierNodeImpl) secondArg;
                ModifierNodeImpl targetNode = (ModifierNodeImpl) thirdArg;
                KeyHandler handler = (KeyHandler) fourthArg;
                Cancellable searchScope = (Cancellable) input;
                // If the first node is not the active focus node, true is returned and the handler
                // does not run.
                if (node != ((FocusRoot) ((OwnerHost) ScopeKt.ownerOf(selfNode)).getFocusOwner()).activeFocusNode()) {
                    return Boolean.TRUE;
                }
                boolean handled = ComposerSetter.handleKey(selfNode, targetNode, offset, handler);
                // Returns null only when the key was not handled and the search scope is already
                // cancelled; otherwise it returns the handled flag.
                return !handled && searchScope.isCancelled() ? null : Boolean.valueOf(handled);
            }
            case 2: {
                ModifierNodeImpl node = (ModifierNodeImpl) firstArg;
                ModifierNodeImpl selfNode = (ModifierNodeImpl) secondArg;
                Rectangle rect = (Rectangle) thirdArg;
                KeyHandler handler = (KeyHandler) fourthArg;
                Cancellable searchScope = (Cancellable) input;
                if (node != ((FocusRoot) ((OwnerHost) ScopeKt.ownerOf(selfNode)).getFocusOwner()).activeFocusNode()) {
                    return Boolean.TRUE;
                }
                boolean moved = MeasureUtils.moveFocusTo(offset, handler, selfNode, rect);
                return !moved && searchScope.isCancelled() ? null : Boolean.valueOf(moved);
            }
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * tag becomes kind; rect is untyped because kind 1 reads it as a modifier node and kind 2 as a
     * Rectangle.
     */
    public JsonStreamFunctionLibrary(ModifierNodeImpl node,
                              ModifierNodeImpl selfNode,
                              Object rect,
                              int direction,
                              KeyHandler handler,
                              int tag) {
        this.kind = tag;
        this.firstArg = node;
        this.secondArg = selfNode;
        this.thirdArg = rect;
        this.offset = direction;
        this.fourthArg = handler;
    }

    /**
     * Always builds kind 0.
     */
    public JsonStreamFunctionLibrary(MeasuredNode[] measuredNodes,
                              PainterState state,
                              int direction,
                              LayoutScope layoutScope,
                              int[] offsets) {
        this.kind = 0;
        this.firstArg = measuredNodes;
        this.secondArg = state;
        this.offset = direction;
        this.thirdArg = layoutScope;
        this.fourthArg = offsets;
    }
}
