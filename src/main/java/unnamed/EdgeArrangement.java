/*
 * Lays items end to end along an axis and writes each start offset into outPositions, which must
 * hold at least sizes.length entries. Mode 0 packs items against the far end of totalSize, and any
 * other mode packs them from 0. The only constructor sets mode 1, so instances take the default
 * branch and print "Arrangement#Top".
 */
package unnamed;

public final class EdgeArrangement implements ef {
    public final int mode;

    public EdgeArrangement() {
        this.mode = 1;
    }

    @Override
    public final void i(cd0 density, int totalSize, int[] sizes, int[] outPositions) {
        switch (this.mode) {
            case 0: {
                int sizesSum = 0;
                for (int size : sizes) {
                    sizesSum += size;
                }

                // The leading gap is totalSize minus the summed sizes, e.g. sizes [10, 20] in 100
                // give positions [70, 80]. If the sizes exceed totalSize, the gap is negative and
                // the first item starts below 0.
                int currentOffset = totalSize - sizesSum;
                int length = sizes.length;
                int outIndex = 0;
                int inIndex = 0;
                while (inIndex < length) {
                    int itemSize = sizes[inIndex];
                    outPositions[outIndex] = currentOffset;
                    currentOffset += itemSize;
                    inIndex++;
                    outIndex++;
                }
                break;
            }
            default: {
                // Offsets start at 0 whatever totalSize is, so sizes [10, 20] give positions [0,
                // 10].
                int currentOffset = 0;
                int inLen = sizes.length;
                int inIdx = 0;
                int outIdx = 0;
                while (inIdx < inLen) {
                    int size = sizes[inIdx];
                    outPositions[outIdx] = currentOffset;
                    currentOffset += size;
                    inIdx++;
                    outIdx++;
                }
            }
        }
    }

    public final String toString() {
        switch (this.mode) {
            case 0: {
                return "Arrangement#Bottom";
            }
            default: {
                return "Arrangement#Top";
            }
        }
    }
}
