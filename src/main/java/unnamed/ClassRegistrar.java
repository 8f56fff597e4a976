package unnamed;

/**
 * Acceptor whose accept call never completes normally; loading the class registers its binding
 * once.
 */
public final class ClassRegistrar implements Acceptor {

    public static final ClassRegistrar INSTANCE;


    // Rejects every call: a null value fails with a NullPointerException, any other value with a ClassCastException.
    @Override
    public final void accept(Object value, Object context) {

        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }

        throw new ClassCastException();

    }

    static {
        INSTANCE = new ClassRegistrar();

        // Registers CodecField(1) wrapped in three Codec bindings, with withLevel applying level 2
        // and then level 3 outward.
        EntityTypes.register(EntityTypes.bind(Codec.class,
                EntityTypes.withLevel(EntityTypes.bind(Codec.class,
                        EntityTypes.withLevel(EntityTypes.bind(Codec.class, new CodecField(1)), 2)), 3)));

    }

}
