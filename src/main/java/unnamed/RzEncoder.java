/*
 * Holds a shared encoder whose static block registers a three-level ClassRef binding built from
 * TypeTag(1) with indices 2 and 3. encode throws in every case: NullPointerException for null,
 * ClassCastException otherwise.
 */
package unnamed;

public final class RzEncoder implements Acceptor {
    public static final RzEncoder INSTANCE;

    static {
        INSTANCE = new RzEncoder();
        Registry.register(Registry.bind(ClassRef.class, Registry.withIndex(Registry.bind(ClassRef.class, Registry.withIndex(Registry.bind(ClassRef.class, new TypeTag(1)), 2)), 3)));
    }

    public RzEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext)context;
            throw null;
        }
        throw new ClassCastException();
    }
}
