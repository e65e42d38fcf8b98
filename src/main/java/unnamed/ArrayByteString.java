/*
 * An immutable view of a slice of a byte array: offset and length pick the window, and every read,
 * hash, copy and write adds offset to its index. substring makes a new view over the same array,
 * so it copies no bytes. Equality compares ranges directly when the other side is a LiteralBytes
 * or another ArrayByteString, and otherwise hands the comparison to the other object's isEqualTo.
 */
package unnamed;

public final class ArrayByteString extends Bytes {
    public final byte[] bytes;
    public final int offset;
    public final int length;

    public  ArrayByteString(byte[] bytes, int offset, int length) {
        super();


        this.bytes = bytes;
        this.offset = offset;
        this.length = length;

        // The fields are set before the check, and the window end offset + length is checked
        // against the array length; for example, offset 4 with length 8 over a 10-byte array ends
        // at 12, past 10.
        Bytes.checkRange(offset, offset + length, bytes.length);
    }

    /**
     * Copies byteCount bytes from the start of the window to index 0 of destination; byteCount is
     * not checked against length here.
     */
    @Override
    public final void copyTo(int byteCount, byte[] destination) {
        System.arraycopy(this.bytes, this.offset, destination, 0, byteCount);
    }

    /**
     * Hashes byteCount bytes from the window start, carrying on from the running value init.
     */
    @Override
    public final int partialHash(int init, int byteCount) {
        return ByteHashing.hash(init, this.offset, byteCount, this.bytes);
    }

    @Override
    public final boolean isEqualTo(Bytes string) {
        boolean literal = string instanceof LiteralBytes;

        // Other kinds of Bytes are asked to compare against this one, so they supply the
        // comparison logic.
        if (!literal && !(string instanceof ArrayByteString)) {
            return string.isEqualTo(this);
        }

        int size = string.size();

        int count = this.length;

        // When this string is longer than the other, the call throws instead of returning false.
        if (count > size) {
            throw new IllegalArgumentException("Length too large: " + count + ", " + size);
        }
        if (count > string.size()) {
            throw new IllegalArgumentException(StringBuilders.withInt(count, "Ran off end of other: 0, ", ", ").append(string.size()).toString());
        }

        byte[] bytes = this.bytes;

        int offset = this.offset;

        if (literal) {
            // A literal's bytes are compared from index 0 of its own array, while this side starts
            // at offset.
            return Bytes.rangeEquals(offset, 0, count, bytes, ((LiteralBytes) string).bytes);
        }



        if (string instanceof ArrayByteString) {
            ArrayByteString string2 = (ArrayByteString) string;

            byte[] otherArray = string2.bytes;

            int otherOffset = string2.offset;
            return Bytes.rangeEquals(offset, otherOffset, count, bytes, otherArray);
        }

        boolean result = string.substring(0, count).equals(substring(offset, count + offset));
        return result;
    }

    @Override
    public final Bytes substring(int startIndex, int endIndex) {


        // The value checkRange returns is used as the new length; for example, substring(2, 5)
        // gives 3, and substring(3, 3) gives 0, which returns the shared EMPTY.
        int midIndex = Bytes.checkRange(startIndex, endIndex, size());

        if (midIndex == 0) {
            return Bytes.EMPTY;
        } else {
            int offset = this.offset;

            // Indices are relative to the window, so the absolute start is offset + startIndex;
            // offset 10 with startIndex 2 starts at 12.
            offset += startIndex;
            return new ArrayByteString(this.bytes, offset, midIndex);
        }
    }

    @Override
    public final byte byteAt(int position) {

        // position is relative to the window start, not to the array.
        return this.bytes[this.offset + position];
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final void writeTo(ByteSink buffer) {


        // The whole window is written, from offset for length bytes.
        int n = this.offset;
        int n1 = this.length;
        buffer.write(this.bytes, n, n1);
    }
}
