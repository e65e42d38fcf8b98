/*
 * Stores protobuf unknown fields as parallel tags and values arrays, each tag packing a field
 * number above three wire-type bits. addField appends entries, only on a mutable instance, growing
 * both arrays together. getSerializedSize and writeTo walk the first count entries, handle wire
 * types 0, 1, 2, 3 and 5, and recurse into nested sets for type 3. The computed size is cached in
 * cachedSize, where -1 means not yet computed.
 */
package unnamed;

import java.util.Arrays;

public final class UnknownFieldSetLite {
    /**
     * Shared zero-length instance; it is immutable, so addField on it throws
     * UnsupportedOperationException.
     */
    public static final UnknownFieldSetLite EMPTY = new UnknownFieldSetLite(0, new int[0], new Object[0], false);
    public int cachedSize;
    public int count;
    public int[] tags;
    public Object[] values;

    public boolean mutable;

    public UnknownFieldSetLite(int count, int[] tags, Object[] values, boolean mutable) {
        this.cachedSize = -1;
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    public void ensureCapacity(int minCapacity) {
        int[] currentTags = this.tags;
        // Grows only when needed, to the largest of count plus half, minCapacity and 8. Example:
        // count 10 with minCapacity 11 gives 15, and count 2 gives 8.
        if (minCapacity > currentTags.length) {
            int currentCount = this.count;
            int half = currentCount / 2;
            int newSize = currentCount + half;
            if (newSize < minCapacity) {
                newSize = minCapacity;
            }
            if (newSize < 8) {
                newSize = 8;
            }
            // Both arrays get the same length, so index i stays aligned between them.
            this.tags = Arrays.copyOf(currentTags, newSize);
            this.values = Arrays.copyOf(this.values, newSize);
        }
    }

    public int getSerializedSize() {
        int result = this.cachedSize;
        if (result != -1) {
            return result;
        }
        int size = 0;
        for (int i = 0; i < this.count; i++) {
            int tag = this.tags[i];
            // Example: tag 26 gives field 3 and wire type 2.
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            if (wireType == 0) {
                // The value class follows the wire type: Long for 0 and 1, nq for 2, a nested set
                // for 3, Integer for 5; any other class fails the cast.
                long objValue = (Long) this.values[i];
                int tagSize = kb.h(fieldNumber);
                size += kb.j(objValue) + tagSize;
            } else if (wireType == 1) {
                ((Long) this.values[i]).getClass();
                size += kb.h(fieldNumber) + 8;
            } else if (wireType == 2) {
                size += kb.g(fieldNumber, (nq) this.values[i]);
            } else if (wireType == 3) {
                // A group counts its nested size plus twice kb.h of the field number, one for each
                // bracket.
                int tagSize = kb.h(fieldNumber) * 2;
                size += ((UnknownFieldSetLite) this.values[i]).getSerializedSize() + tagSize;
            } else if (wireType == 5) {
                ((Integer) this.values[i]).getClass();
                size += kb.h(fieldNumber) + 4;
            } else {
                throw new IllegalStateException(lc1.b());
            }
        }
        this.cachedSize = size;
        return size;
    }

    public void addField(int tag, Object value) {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
        // count is bumped last, after both arrays hold the new entry.
        ensureCapacity(this.count + 1);
        int[] currentTags = this.tags;
        int index = this.count;
        currentTags[index] = tag;
        this.values[index] = value;
        this.count = index + 1;
    }

    public void writeTo(p3 visitor) {
        // visitor.target must be a kb; nested groups reuse the same visitor and so write to the
        // same output.
        kb collectedCodedOutput = (kb) visitor.target;
        if (this.count != 0) {
            for (int i = 0; i < this.count; i++) {
                int tag = this.tags[i];
                Object value = this.values[i];
                int fieldNumber = tag >>> 3;
                int wireType = tag & 7;
                if (wireType == 0) {
                    collectedCodedOutput.H(fieldNumber, (Long) value);
                } else if (wireType == 1) {
                    collectedCodedOutput.x(fieldNumber, (Long) value);
                } else if (wireType == 2) {
                    collectedCodedOutput.t(fieldNumber, (nq) value);
                } else if (wireType == 3) {
                    // A nested set is bracketed by E calls with 3 and 4, the protobuf start-group
                    // and end-group wire types.
                    collectedCodedOutput.E(fieldNumber, 3);
                    ((UnknownFieldSetLite) value).writeTo(visitor);
                    collectedCodedOutput.E(fieldNumber, 4);
                } else if (wireType == 5) {
                    collectedCodedOutput.v(fieldNumber, (Integer) value);
                } else {
                    throw new RuntimeException(lc1.b());
                }
            }
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (!(object instanceof UnknownFieldSetLite)) {
            return false;
        }
        UnknownFieldSetLite other = (UnknownFieldSetLite) object;
        // Equal when counts match and the first count tags and values match pairwise; spare
        // capacity past count is ignored, and a null value throws inside equals.
        int size = this.count;
        if (size != other.count) {
            return false;
        }
        int[] ownTags = this.tags;
        int[] otherTags = other.tags;
        for (int i = 0; i < size; i++) {
            if (ownTags[i] != otherTags[i]) {
                return false;
            }
        }
        Object[] ownValues = this.values;
        Object[] otherValues = other.values;
        int valueCount = this.count;
        for (int i = 0; i < valueCount; i++) {
            if (!ownValues[i].equals(otherValues[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int size = this.count;
        int result = 17;
        // The result is ((527 + count) * 31 + tagsHash) * 31 + valuesHash, each part folded by 31
        // from 17 over the first count entries, matching what equals compares.
        int prefix = (527 + size) * 31;
        int[] ownTags = this.tags;
        int tagsHash = 17;
        for (int i = 0; i < size; i++) {
            tagsHash = (tagsHash * 31) + ownTags[i];
        }
        int combined = (prefix + tagsHash) * 31;
        Object[] ownValues = this.values;
        int valueCount = this.count;
        for (int i = 0; i < valueCount; i++) {
            result = (result * 31) + ownValues[i].hashCode();
        }
        return combined + result;
    }
}
