/*
 * Holds a Codec built from a CodecSpec alongside an int array.
 */
package unnamed;

public final class CodecArray {
    public final Codec codec;
    public final int[] data;

    public CodecArray(CodecSpec spec, int[] data, int kind) {
        // Every kind value, including ones other than 1 or 2, sets the same fields; the array is
        // kept by reference, not copied.
        switch (kind) {
            case 1:
                this.codec = Codec.of(spec);
                this.data = data;
                return;
            case 2:
                this.codec = Codec.of(spec);
                this.data = data;
                return;
            default:
                this.codec = Codec.of(spec);
                this.data = data;
                return;
        }
    }
}
