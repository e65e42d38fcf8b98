/*
 * Key for one frame that compares and hashes by groupKey and groupOffset only. The
 * SourceInformation passed to the constructor is not kept, so toString always prints sourceInfo as
 * null.
 */
package unnamed;

public final class FrameGroupKey {
    public final int groupKey;
    public final Integer groupOffset;

    public FrameGroupKey(int i, SourceInformation sourceInformation, Integer num) {
        this.groupKey = i;
        this.groupOffset = num;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FrameGroupKey)) {
            return false;
        }
        FrameGroupKey frameGroupKey = (FrameGroupKey) obj;
        return this.groupKey == frameGroupKey.groupKey && ObjectsUtil.areEqualNullable(null, null) && ObjectsUtil.areEqualNullable(this.groupOffset, frameGroupKey.groupOffset);
    }

    @Override
    public final int hashCode() {
        // Has a fixed zero term between the two fields; for example, groupKey 5 with a null
        // groupOffset hashes to (5*31+0)*31 = 4805, and with offset 2 to 4807.
        int i = (Integer.hashCode(this.groupKey) * 31 + 0) * 31;
        Integer groupOffset = this.groupOffset;
        return i + (groupOffset != null ? groupOffset.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ComposeStackTraceFrame(groupKey=" + this.groupKey + ", sourceInfo=" + null + ", groupOffset=" + this.groupOffset + ")";
    }
}
