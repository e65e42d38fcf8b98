/*
 * Keeps the node held in selectedItem attached as a child for as long as this host is attached.
 */
package unnamed;

public final class ListScrollController extends NodeHost
{
    public NodeLink selectedItem;

    @Override
    public final void onAttach() {
        NodeLink selectedItem = this.selectedItem;
        // The link is attached only if its node is not already attached; otherwise the field is
        // cleared, so a link that is already attached is dropped.
        if (selectedItem != null && !((ModifierNode)selectedItem).node.isAttached) {
            this.attachChild(selectedItem);
        }
        else {
            selectedItem = null;
        }
        this.selectedItem = selectedItem;
    }

    @Override
    public final void onDetach() {
        // Detaches the stored link but keeps it in the field, so the next attach can attach it
        // again.
        final NodeLink selectedItem = this.selectedItem;
        if (selectedItem != null) {
            this.detachChild(selectedItem);
        }
    }
}
