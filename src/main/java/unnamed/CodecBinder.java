/*
 * Loading the class creates INSTANCE and then registers a chain of five nested Codec entries with
 * Registry, while accept never returns normally.
 */
package unnamed;

public final class CodecBinder implements Acceptor {
    public static final CodecBinder INSTANCE = new CodecBinder();

    static {
        // Five nested Codec registrations; the inner one is tagged 1, the outer ones 2 to 5.
        Registry.register(Registry.add(Codec.class,
                Registry.withId(Registry.add(Codec.class,
                        Registry.withId(Registry.add(Codec.class,
                                Registry.withId(Registry.add(Codec.class,
                                        Registry.withId(Registry.add(Codec.class, new IntTag(1)), 2)), 3)), 4)), 5)));
    }

    // Always throws.
    @Override
    public final void accept(Object value, Object context) {
        // A null value still casts context to EncoderContext, so a context of another type fails
        // with ClassCastException before the null throw raises NullPointerException.
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
