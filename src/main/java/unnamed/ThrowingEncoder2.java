/*
 * An Acceptor whose encode never returns normally: it throws NullPointerException for a null value
 * and ClassCastException for any other value.
 */
package unnamed;

public final class ThrowingEncoder2 implements Acceptor {
    public static final ThrowingEncoder2 INSTANCE = new ThrowingEncoder2();

    static {
        Registry.seal(Registry.bind(Codec.class, Registry.withOrder(Registry.bind(Codec.class, Registry.withOrder(Registry.bind(Codec.class, new IntTag(1)), 2)), 3)));
    }

    @Override // unnamed.Acceptor
    public final void encode(Object value, Object target) {
        if (value == null) {
            EncoderContext context = (EncoderContext) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
