/*
 * Shared acceptor whose accept always throws: with a null first argument the second is cast to
 * EncoderContext and then a NullPointerException is thrown, otherwise a ClassCastException. Class
 * loading registers one binding built from six nested Codec bindings, indexed 2 to 6, around an
 * IntTag(1).
 */
package unnamed;

public final class ModuleRegistrar implements Acceptor {
    public static final ModuleRegistrar INSTANCE;

    @Override
    public final void accept(final Object o, final Object o2) {
        if (o == null) {
            final EncoderContext encoderContext = (EncoderContext)o2;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        INSTANCE = new ModuleRegistrar();
        Registry.register(Registry.bind(Codec.class, Registry.withIndex(Registry.bind(Codec.class, Registry.withIndex(Registry.bind(Codec.class, Registry.withIndex(Registry.bind(Codec.class, Registry.withIndex(Registry.bind(Codec.class, Registry.withIndex(Registry.bind(Codec.class, new IntTag(1)), 2)), 3)), 4)), 5)), 6)));
    }
}
