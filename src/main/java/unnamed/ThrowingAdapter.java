/*
 * A singleton encoder. Its static block registers a descriptor chain for EncodedRecord, built from
 * a TypeTag of 1 wrapped with tags 2, 3 and 4. Its encode method never returns normally.
 */
package unnamed;

public final class ThrowingAdapter implements ValueEncoder {

    public static final ThrowingAdapter INSTANCE = new ThrowingAdapter();

    static {
        Class<EncodedRecord> first = EncodedRecord.class;
        Class<EncodedRecord> second = EncodedRecord.class;
        Class<EncodedRecord> third = EncodedRecord.class;
        Descriptors.register(Descriptors.bind(EncodedRecord.class,
                Descriptors.withTag(Descriptors.bind(third,
                        Descriptors.withTag(Descriptors.bind(second,
                                Descriptors.withTag(Descriptors.bind(first, new TypeTag(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            EncoderContext encoder = (EncoderContext) context;
            throw null;
        }
        // Any non-null value ends here.
        throw new ClassCastException();
    }
}
