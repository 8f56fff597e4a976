/*
 * Shared singleton two-argument acceptor whose accept throws for any arguments; loading the class
 * runs the Codec registrations.
 */
package unnamed;

public final class ValueConsumer2 implements Acceptor {
    public static final ValueConsumer2 INSTANCE = new ValueConsumer2();

    static {
        // Registers a CodecFactory under Codec, then wraps each result in tags 2, 3 and 4,
        // re-registering it each time, before finishing.
        Registry.finish(Registry.register(Codec.class, Registry.tagged(Registry.register(Codec.class, Registry.tagged(Registry.register(Codec.class, Registry.tagged(Registry.register(Codec.class, new CodecFactory(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            EncoderContext encoderContext = (EncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
