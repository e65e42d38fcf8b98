/*
 * Lazily builds a draw result through its owning DrawCacheScope and replays it on every draw. The
 * first draw after a reset runs a DeferredAction while observing state reads, and that action must
 * leave a DrawResultHolder in the scope. Later draws reuse the result until it is cleared by an
 * attach, a reset, or a change in measure, density, layout direction or observed reads. Density,
 * size and layout direction are read live from the attached layout node and coordinator.
 */
package unnamed;

public final class DrawDelegate extends ModifierNode implements LayoutAwareNode, DrawCacheParams, ObserverNode {
    public final DrawCacheScope owner;
    public Function1 drawBlock;
    /**
     * True once the owner's drawResult has been built for the current inputs; resetDrawState
     * clears it together with that result.
     */
    public boolean drawn;

    public DrawDelegate(DrawCacheScope drawCacheScope, Function1 function1) {
        this.owner = drawCacheScope;
        this.drawBlock = function1;
        // Gives the scope a back-reference to this node before any draw runs.
        drawCacheScope.node = this;
    }

    /**
     * Clears the cached result and requests a redraw, so the next draw rebuilds it. Measure
     * changes also reset it.
     */
    public final void resetDrawState() {
        this.drawn = false;
        this.owner.drawResult = null;
        ScopeKt.invalidateDraw(this);
    }

    @Override
    public final void onMeasureChanged() {
        resetDrawState();
    }

    @Override
    public final void onDensityChanged() {
        resetDrawState();
    }

    @Override
    public final void onLayoutDirectionChanged() {
        resetDrawState();
    }

    @Override
    public final void draw(ContentDrawContext drawContext) {
        if (!this.drawn) {
            DrawCacheScope scope = this.owner;
            scope.drawResult = null;
            BaseVisitor.observeReads(this, new DeferredAction(9, this, scope));
            // A null result after the observed run means the action set nothing, so drawing fails
            // at once instead of marking a missing result as cached.
            if (scope.drawResult == null) {
                throw Errors.illegalState("DrawResult not defined, did you forget to call onDraw?");
            }
            this.drawn = true;
        }
        DrawResultHolder result = this.owner.drawResult;
        result.getClass();
        ((Function1) result.onDraw).invoke(drawContext);
    }

    @Override
    public final void onReadsChanged() {
        resetDrawState();
    }

    @Override
    public final CoordinateBounds getDensity() {
        return ScopeKt.requireLayoutNode(this).density;
    }

    @Override
    public final long getSize() {
        return ObjectsUtil.toSize(ScopeKt.requireCoordinator(this, 4).measuredSize);
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return ScopeKt.requireLayoutNode(this).layoutDirection;
    }

    @Override
    public final void onAttach() {
        resetDrawState();
    }

    @Override
    public final void onReset() {
        resetDrawState();
    }
}
