/*
 * A callback that picks its action by kind. Kind 0 treats source as an IndexSource and calls
 * onIndex(index) on the listener; any other kind calls onItem with source as an IndexedItem, plus
 * the index. Both cast the accepted object to IndexListener.
 */
package unnamed;

public final class SwitchConsumer implements Callback {
    public final int index;
    public final int kind;
    public final Object source;
    public SwitchConsumer(int index, int kind, Object source) {


        this.kind = kind;
        this.source = source;
        this.index = index;
    }


    @Override
    public final void accept(Object object) {
        switch (kind) {
            case 0:
                {
                    // The cast of source follows kind, so a source of the wrong type throws
                    // ClassCastException here.
                    IndexSource indexSource = (IndexSource) source;
                    IndexListener listener = (IndexListener) object;
                    SourceState state = indexSource.state;
                    listener.onIndex(index);
                    return;
                }
            default:
                {
                    ((IndexListener) object).onItem((IndexedItem) source, index);
                    return;
                }
        }
    }
}
