/*
 * Handles drags on one selection handle, start or end as fixed by isStartHandle, by updating a
 * shared SelectionController. d records the handle, turns its position into a drag origin through
 * the field's layout and resets the drag total. e adds each delta to that total and moves the
 * selection to origin plus total. a and b pass null to the same handle and position calls that d
 * uses.
 */
package unnamed;

public final class SelectionDragHandler implements DragObserver {
    public final SelectionController selectionState;
    public final boolean isStartHandle;

    public SelectionDragHandler(SelectionController selectionState, boolean isStartHandle) {
        this.selectionState = selectionState;
        this.isStartHandle = isStartHandle;
    }

    public final void a() {
        SelectionController controller = this.selectionState;
        controller.q(null);
        controller.p(null);
        controller.u(true);
    }

    public final void b() {
        SelectionController controller = this.selectionState;
        controller.q(null);
        controller.p(null);
        controller.u(true);
    }

    public final void c(long position, ErrorLogger errorLogger) {
    }

    public final void d() {
        boolean startHandle = this.isStartHandle;
        // isStartHandle picks which handle the controller is told is being dragged.
        HandleKind handle = startHandle ? HandleKind.SelectionStart : HandleKind.SelectionEnd;
        SelectionController controller = this.selectionState;
        controller.q(handle);
        long handlePosition = PositionUtils.a(controller.j(startHandle));
        TextFieldModel fieldModel = controller.d;
        // Without a field model or a layout, d returns once the handle is recorded, so the origin
        // and total from any earlier drag are left unchanged.
        if (fieldModel == null) {
            return;
        }
        KeyContext layout = fieldModel.d();
        if (layout == null) {
            return;
        }
        long dragStart = layout.e(handlePosition);
        controller.o = dragStart;
        controller.p(new TimeStamp(dragStart));
        // Resetting the total to zero makes e measure every later delta from this drag's origin.
        controller.q = 0L;
        controller.t = -1;
        TextFieldModel currentModel = controller.d;
        if (currentModel != null) {
            currentModel.q.setValue(Boolean.TRUE);
        }
        controller.u(false);
    }

    public final void e(long delta) {
        SelectionController controller = this.selectionState;
        // The total is the running sum of all deltas, and the new position is worked out from the
        // origin and that sum, not from the last position.
        long totalDrag = TimeStamp.plus(controller.q, delta);
        controller.q = totalDrag;
        long position = TimeStamp.plus(controller.o, totalDrag);
        controller.p(new TimeStamp(position));
        KeyBindingSpec spec = controller.l();
        TimeStamp current = controller.g();
        current.getClass();
        long packed = current.packedValue;
        // Uses the controller's current position, set just above, with isStartHandle saying which
        // end of the selection moves.
        controller.v(spec, packed, false, this.isStartHandle, DimensionInt.w, true, new AdjustmentCallback(9));
        controller.u(false);
    }

    public final void onCancel() {
    }
}
