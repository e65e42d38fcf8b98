/*
 * Invisible container that always measures to zero size, does no layout of its own and ignores
 * layout requests. It holds a single HostView added at construction and is tagged so the layout
 * inspector hides it.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.jallator.app.R;

import java.util.ArrayList;

public final class HiddenViewGroup extends ViewGroup {
    public final ViewSlotMap cache;
    public final ArrayList items;
    public final int maxSlots;
    public int state;
    public final ArrayList visibleItems;

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
    }

    @Override
    public final void onMeasure(int i, int i2) {
        setMeasuredDimension(0, 0);
    }

    /**
     * Left empty, so layout requests from child views stop here instead of reaching the parent.
     */
    @Override
    public final void requestLayout() {
    }

    public HiddenViewGroup(Context context) {
        super(context);
        this.maxSlots = 5;
        ArrayList arrayList = new ArrayList();
        this.items = arrayList;
        ArrayList arrayList2 = new ArrayList();
        this.visibleItems = arrayList2;
        this.cache = new ViewSlotMap(19);
        // Lets children draw outside this zero-size group's bounds.
        setClipChildren(false);
        HostView hostView = new HostView(context);
        addView(hostView);
        arrayList.add(hostView);
        arrayList2.add(hostView);
        this.state = 1;
        setTag(R.id.hide_in_inspector_tag, Boolean.TRUE);
    }
}
