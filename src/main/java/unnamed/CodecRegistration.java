package unnamed;

public final class CodecRegistration implements Acceptor {
    public static final CodecRegistration INSTANCE = new CodecRegistration();

    static {
        Registry.register(Registry.bind(Codec.class,
                Registry.nest(Registry.bind(Codec.class,
                Registry.nest(Registry.bind(Codec.class, new IntTag(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object a, Object b) {
        // With a null a, b is cast to EncoderContext (a non-matching b fails there) and a
        // NullPointerException is thrown; any other a gets ClassCastException.
        if (a == null) {
            EncoderContext context = (EncoderContext) b;
            throw null;
        }
        throw new ClassCastException();
    }
}
