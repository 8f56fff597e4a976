package unnamed;

public final class CodecConverterRegistry implements Acceptor {

    public static final CodecConverterRegistry INSTANCE = new CodecConverterRegistry();

    static {
        // Registers Codec bindings nested four deep around CodecFactory(1), with nest levels 2 to
        // 4.
        Registry.register(Registry.bind(Codec.class,
                Registry.nest(Registry.bind(Codec.class,
                Registry.nest(Registry.bind(Codec.class,
                Registry.nest(Registry.bind(Codec.class, new CodecFactory(1)), 2)), 3)), 4)));
    }

    @Override
    public final void apply(Object value, Object context) {
        if (value == null) {
            // the cast is kept for its type check before failing
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
