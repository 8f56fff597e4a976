package unnamed;

public final class CodecConverter implements Acceptor {
    public static final CodecConverter INSTANCE = new CodecConverter();

    // Builds the nested descriptor chain when the class is loaded
    static  {
        // Tags nest from the inside out: IntTag(1) innermost, then 2, then 3.
        Registry.register(Registry.describe(Codec.class, Registry.tag(Registry.describe(Codec.class, Registry.tag(Registry.describe(Codec.class, new IntTag(1)), 2)), 3)));
    }

    // A null value fails with a NullPointerException, any other value with a ClassCastException
    @Override
    public final void accept(Object value, Object context) {
        if(value == null) {
            // With a null value, a non-null context that is not an EncoderContext fails this cast
            // with ClassCastException before the throw.
            EncoderContext encoderContext = (EncoderContext)context;
            throw null;
        }
        throw new ClassCastException();
    }
}
