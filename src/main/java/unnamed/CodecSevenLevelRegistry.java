/*
 * Builds a value at class load by wrapping IntTag(1) in Codec seven times, with withLevel 2
 * through 7 between wraps, and passes it to Registry.finish.
 */
package unnamed;

public final class CodecSevenLevelRegistry implements Acceptor {

    public static final CodecSevenLevelRegistry INSTANCE = new CodecSevenLevelRegistry();

    static {
        Registry.finish(Registry.wrap(Codec.class, Registry.withLevel(Registry.wrap(Codec.class, Registry.withLevel(Registry.wrap(Codec.class, Registry.withLevel(Registry.wrap(Codec.class, Registry.withLevel(Registry.wrap(Codec.class, Registry.withLevel(Registry.wrap(Codec.class, Registry.withLevel(Registry.wrap(Codec.class, new IntTag(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    /**
     * Never returns normally: a null first argument casts the second to EncoderContext and then
     * throws NullPointerException, and anything else gets a ClassCastException.
     */
    @Override
    public void accept(Object supplier1, Object supplier2) {
        if (supplier1 == null) {
            EncoderContext context = (EncoderContext) supplier2;
            throw null;
        }
        throw new ClassCastException();
    }
}
