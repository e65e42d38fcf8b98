/*
 * Holds a fixed set of descriptors, each pairing a write-side factory with a read-side factory
 * built from an int argument, all created once when the class initializes. Static fields and the
 * two static blocks run in textual order, so every descriptor is built in exactly the sequence
 * shown. resolveOrFalse is a standalone helper that applies a resolver to a non-null value and
 * falls back to Boolean.FALSE.
 */
package unnamed;

public abstract class DescriptorTable {
    static {
        // Built and not kept.
        new Descriptor(new EncoderFactory(8), new DecoderFactory(13));
    }

    /**
     * Write sides come from EncoderFactory or WriterFactory, and read sides from DecoderFactory or
     * ReaderFactory. Each instance is created once and shared through these static final fields.
     */
    public static final Descriptor longKeyDescriptor = new Descriptor(new EncoderFactory(15), new DecoderFactory(25));
    public static final Descriptor booleanKeyDescriptor = new Descriptor(new EncoderFactory(27), new ReaderFactory(7));
    public static final Descriptor doubleKeyDescriptor = new Descriptor(new WriterFactory(4), new ReaderFactory(9));
    public static final Descriptor byteArrayDescriptor = new Descriptor(new WriterFactory(6), new ReaderFactory(10));
    public static final Descriptor intArrayDescriptor = new Descriptor(new EncoderFactory(13), new DecoderFactory(22));
    public static final Descriptor shortKeyDescriptor = new Descriptor(new EncoderFactory(24), new ReaderFactory(3));
    public static final Descriptor charKeyDescriptor = new Descriptor(new WriterFactory(5), new ReaderFactory(11));
    public static final Descriptor floatKeyDescriptor = new Descriptor(new WriterFactory(7), new ReaderFactory(12));
    public static final Descriptor listDescriptor = new Descriptor(new WriterFactory(8), new DecoderFactory(12));
    public static final Descriptor mapDescriptor = new Descriptor(new EncoderFactory(9), new DecoderFactory(14));
    public static final Descriptor setDescriptor = new Descriptor(new EncoderFactory(10), new DecoderFactory(15));
    public static final Descriptor queueDescriptor = new Descriptor(new EncoderFactory(11), new DecoderFactory(16));
    public static final Descriptor dequeDescriptor = new Descriptor(new EncoderFactory(12), new DecoderFactory(17));
    public static final Descriptor optionalDescriptor = new Descriptor(new EncoderFactory(14), new DecoderFactory(18));

    static {
        // Built and not kept.
        new Descriptor(new EncoderFactory(16), new DecoderFactory(19));
    }

    public static final Descriptor tripleDescriptor = new Descriptor(new EncoderFactory(17), new DecoderFactory(20));
    /**
     * Unlike the other entries, this one reuses the shared default encoder and decoder objects
     * from PrimitiveKind and ElementKind instead of creating new factories.
     */
    public static final NullableDescriptor nullableStringDescriptor = new NullableDescriptor(PrimitiveKind.DEFAULT_ENCODER, ElementKind.DEFAULT_DECODER);
    public static final NullableDescriptor nullableLongDescriptor = new NullableDescriptor(new EncoderFactory(18), new DecoderFactory(21));
    public static final NullableDescriptor nullableBooleanDescriptor = new NullableDescriptor(new EncoderFactory(19), new DecoderFactory(23));
    public static final NullableDescriptor nullableDoubleDescriptor = new NullableDescriptor(new EncoderFactory(20), new DecoderFactory(24));
    /**
     * This field and offsetDescriptor, encoderReaderDescriptor and nullableShortDescriptor are
     * declared as plain Descriptor, not NullableDescriptor, so callers see only the base type
     * through them.
     */
    public static final Descriptor nullableIntDescriptor = new Descriptor(new EncoderFactory(21), new DecoderFactory(26));
    public static final Descriptor nullableFloatDescriptor = new Descriptor(new EncoderFactory(22), new DecoderFactory(27));
    public static final NullableDescriptor nullableByteDescriptor = new NullableDescriptor(new EncoderFactory(23), new DecoderFactory(28));
    public static final NullableDescriptor timestampDescriptor = new NullableDescriptor(new EncoderFactory(25), new DecoderFactory(29));
    public static final NullableDescriptor durationDescriptor = new NullableDescriptor(new EncoderFactory(26), new ReaderFactory(0));
    public static final Descriptor offsetDescriptor = new Descriptor(new EncoderFactory(28), new ReaderFactory(1));
    public static final Descriptor encoderReaderDescriptor = new Descriptor(new EncoderFactory(29), new ReaderFactory(2));
    public static final Descriptor nullableShortDescriptor = new Descriptor(new WriterFactory(0), new ReaderFactory(4));
    public static final NullableDescriptor nullableCharDescriptor = new NullableDescriptor(new WriterFactory(1), new ReaderFactory(5));
    public static final NullableDescriptor nullableListDescriptor = new NullableDescriptor(new WriterFactory(2), new ReaderFactory(6));
    public static final NullableDescriptor nullableWriterReaderDescriptor = new NullableDescriptor(new WriterFactory(3), new ReaderFactory(8));

    /**
     * Returns the resolver's result for a non-null obj. A null obj skips the resolver call
     * entirely, and a null result is also mapped to Boolean.FALSE, so this method never returns
     * null.
     */
    public static final Object resolveOrFalse(Object obj, ValueResolver valueResolver, ResolveScope resolveScope) {
        if (obj != null) {
            Object resolved = valueResolver.resolve(resolveScope, obj);
            if (resolved != null) {
                return resolved;
            }
        }
        return Boolean.FALSE;
    }
}
