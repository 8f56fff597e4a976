/*
 * Encoder whose static block registers a field description (three tagged FieldAnnotation layers,
 * numbered 1, 2 and 3) when the class loads. Its encode method never returns normally: a null
 * value throws NullPointerException, and any other value throws ClassCastException.
 */
package unnamed;

public final class ConsumerStub implements ValueEncoder {
    public static final ConsumerStub INSTANCE = new ConsumerStub();

    static {
        StaticHelpers.register(StaticHelpers.describe(FieldAnnotation.class,
                StaticHelpers.withTag(StaticHelpers.describe(FieldAnnotation.class,
                        StaticHelpers.withTag(StaticHelpers.describe(FieldAnnotation.class, new FieldNumber(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object output) {
        if (value == null) {
            // The cast still verifies the output type before failing.
            EncoderContext context = (EncoderContext) output;
            throw null;
        }
        // Any non-null value is rejected, whatever the output is.
        throw new ClassCastException();
    }
}
