/*
 * Registers a chain on Codec.class through PropertyChain when the class loads, nesting
 * ConstructorRef(1) under tags 2 through 6, and exposes a shared Acceptor whose accept call always
 * throws.
 */
package unnamed;

public final class ThrowingSetter implements Acceptor {
    public static final ThrowingSetter INSTANCE = new ThrowingSetter();

    static {
        Class<Codec> codec1 = Codec.class;
        Class<Codec> codec2 = Codec.class;
        Class<Codec> codec3 = Codec.class;
        Class<Codec> codec4 = Codec.class;
        Class<Codec> codec5 = Codec.class;
        PropertyChain.finish(PropertyChain.attach(Codec.class,
                PropertyChain.tagged(PropertyChain.attach(codec5,
                PropertyChain.tagged(PropertyChain.attach(codec4, PropertyChain.tagged(PropertyChain.attach(codec3, PropertyChain.tagged(PropertyChain.attach(codec2, PropertyChain.tagged(PropertyChain.attach(codec1, new ConstructorRef(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void accept(Object setterOps, Object valueKey) {
        // With null setterOps, valueKey is cast first, so a non-null value that is not an
        // EncoderContext raises ClassCastException; otherwise throw null raises
        // NullPointerException.
        if (setterOps == null) {
            EncoderContext context = (EncoderContext) valueKey;
            throw null;
        }
        throw new ClassCastException();
    }
}
