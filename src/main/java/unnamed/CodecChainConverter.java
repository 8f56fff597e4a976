package unnamed;

public final class CodecChainConverter implements Acceptor {

    public static final CodecChainConverter INSTANCE = new CodecChainConverter();

    static {
        // Registers Codec bindings nested ten deep around CodecFactory(1), with nest levels 2 to
        // 10.
        Registry.register(Registry.bind(Codec.class,
                Registry.nest(Registry.bind(Codec.class,
                Registry.nest(Registry.bind(Codec.class,
                Registry.nest(Registry.bind(Codec.class,
                Registry.nest(Registry.bind(Codec.class,
                Registry.nest(Registry.bind(Codec.class,
                Registry.nest(Registry.bind(Codec.class,
                Registry.nest(Registry.bind(Codec.class,
                Registry.nest(Registry.bind(Codec.class,
                Registry.nest(Registry.bind(Codec.class, new CodecFactory(1)), 2)), 3)), 4)), 5)), 6)), 7)),
                8)), 9)), 10)));
    }

    @Override
    public final void apply( Object value,  Object context) {
        if (value == null) {
            // the cast is kept for its type check before failing
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
