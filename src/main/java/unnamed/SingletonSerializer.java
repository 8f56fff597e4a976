/*
 * Singleton Acceptor whose static initializer builds a Registry entry from Codec.class and an
 * IntTag of 1.
 */
package unnamed;

public final class SingletonSerializer implements Acceptor {
    public static final SingletonSerializer INSTANCE = new SingletonSerializer();

    @Override
    public final void write(Object obj, Object obj2) {
        if (obj == null) {
            EncoderContext encoderContext = (EncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        // Runs once, when the class is first initialised.
        Registry.build(Registry.of(Codec.class, new IntTag(1)));
    }
}
