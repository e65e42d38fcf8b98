/*
 * Schema operations for the unknown-field store held in a GeneratedLiteMessage's unknownFields.
 * Hashing and equality defer to the store's own hashCode and equals, and merging goes through
 * SchemaHelpers with the shared fieldHelper. getSerializedSize adds up per-entry sizes and caches
 * the total in the store's cachedSize. newInstance derives new messages from defaultInstance.
 */
package unnamed;

public final class UnknownFieldSetSchema implements ProtoSchema {
    public final FieldSetHelper fieldHelper;
    public final BaseMessage defaultInstance;

    public UnknownFieldSetSchema(FieldSetHelper fieldHelper, BaseMessage defaultInstance) {
        this.fieldHelper = fieldHelper;
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final int getUnknownFieldsHashCode(GeneratedLiteMessage message) {
        // Throws NullPointerException if the helper is null, before the message is read.
        fieldHelper.getClass();
        return message.unknownFields.hashCode();
    }

    @Override
    public final void mergeUnknownFields(Object target, Object source) {
        SchemaHelpers.merge(fieldHelper, target, source);
    }

    @Override
    public final void makeImmutable(Object message) {
        fieldHelper.getClass();
        UnknownFieldStore unknownFieldSet = ((GeneratedLiteMessage) message).unknownFields;
        if (unknownFieldSet.mutable) {
            unknownFieldSet.mutable = false;
        }
        ExtensionSupport.ensureExtendable(message);
        throw null;
    }

    @Override
    public final int getSerializedSize(GeneratedLiteMessage message) {
        fieldHelper.getClass();
        UnknownFieldStore unknownFieldSet = message.unknownFields;
        // -1 means the size has not been computed yet. Any other value is returned at once. This
        // method never resets the cache, so the total reflects the store at the first computation
        // unless cachedSize is set back to -1.
        int cachedSize = unknownFieldSet.cachedSize;
        if (cachedSize != -1) {
            return cachedSize;
        }
        int total = 0;
        int i = 0;
        while (i < unknownFieldSet.count) {
            int tag = unknownFieldSet.tags[i];
            ElementList field = (ElementList) unknownFieldSet.values[i];
            // Shifting out the low 3 wire-type bits leaves the field number. For example, tag 82
            // gives field number 10.
            int fieldNumber = tag >>> 3;
            int fieldSize;
            // Each entry adds two tag-1 tags, a tag-2 tag with its field number as a varint, and
            // the stored value sized as field 3.
            fieldSize = CodedSizes.tagSize(1) * 2;
            fieldSize += CodedSizes.varintSize(fieldNumber) + CodedSizes.tagSize(2);
            total += CodedSizes.messageFieldSize(3, field) + fieldSize;
            i++;
        }
        unknownFieldSet.cachedSize = total;
        return total;
    }

    @Override
    public final boolean hasExtensions(Object message) {
        ExtensionSupport.ensureExtendable(message);
        throw null;
    }

    @Override
    public final void writeUnknownFields(Object message, TrackLabelHolder writer) {
        ExtensionSupport.ensureExtendable(message);
        throw null;
    }

    @Override
    public final boolean equalsUnknownFields(GeneratedLiteMessage message1, GeneratedLiteMessage message2) {
        fieldHelper.getClass();
        // Two messages match only when their unknown-field stores are equal according to the
        // store's equals.
        if (!message1.unknownFields.equals(message2.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public final void parseFieldInto(Object message, Reader2 reader, ExtensionLookup extensionRegistry) {
        fieldHelper.validate(message);
        message.getClass();
        throw new ClassCastException();
    }

    @Override
    public final GeneratedLiteMessage newInstance() {
        // A GeneratedLiteMessage default instance supplies a fresh mutable copy of itself.
        if (defaultInstance instanceof GeneratedLiteMessage) {
            return ((GeneratedLiteMessage) defaultInstance).newMutableInstance();
        }
        return ((MessageBuilder) ((GeneratedLiteMessage) defaultInstance).dynamicMethod(5)).build();
    }
}
