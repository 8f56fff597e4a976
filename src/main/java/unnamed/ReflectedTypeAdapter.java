/*
 * Encoder that rejects every input: encode throws NullPointerException through throw null for a
 * null object and ClassCastException for anything else. The static initializer runs a four-link
 * TypeChains chain over Codec once, when the class loads.
 */
package unnamed;

public final class ReflectedTypeAdapter implements Acceptor {
    public static final ReflectedTypeAdapter INSTANCE = new ReflectedTypeAdapter();
    static {
        Class<Codec> type = Codec.class;
        TypeChains.finish(TypeChains.linkCodec(type,
                TypeChains.indexCodec(TypeChains.linkCodec(type,
                        TypeChains.indexCodec(TypeChains.linkCodec(type,
                                TypeChains.indexCodec(TypeChains.linkCodec(type, new IntTag(1)), 2)), 3)), 4)));
    }
    @Override
    public final void encode(Object object, Object context) {
        if (object == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }

}
