/*
 * Registers a single ProtoFieldTag binding with TypeTag 1 at class load. Its a method writes
 * nothing: a null model raises NullPointerException and any other model raises ClassCastException.
 */
package unnamed;

public final class NullEncoder implements Acceptor {
    public static final NullEncoder INSTANCE;

    static {
        INSTANCE = new NullEncoder();
        Registry.register(Registry.bind(ProtoFieldTag.class, new TypeTag(1)));
    }

    @Override
    public final void a(Object model, Object context) {
        if (model == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
