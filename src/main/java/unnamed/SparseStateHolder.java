/*
 * Holds a fixed width and height, five final SparseArrays created empty and filled in place, and
 * settable header and content fields that start null.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseStateHolder {
    public final int width;
    public final int height;
    public final SparseArray firstArray;
    public final SparseArray secondArray;
    public final SparseArray thirdArray;
    public final SparseArray fourthArray;
    public final SparseArray fifthArray;
    public mj0 header;
    public b32 content;

    public SparseStateHolder(int width, int height) {
        this.width = width;
        this.height = height;
        this.firstArray = new SparseArray();
        this.secondArray = new SparseArray();
        this.thirdArray = new SparseArray();
        this.fourthArray = new SparseArray();
        this.fifthArray = new SparseArray();
    }
}
