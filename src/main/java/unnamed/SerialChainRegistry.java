/*
 * Singleton Acceptor whose class initialization registers with Registry a chain of Codec entries
 * nested twelve levels deep, numbered 1 through 12 from the innermost IntTag outward.
 */
package unnamed;

public final class SerialChainRegistry implements Acceptor {
    public static final SerialChainRegistry INSTANCE;
    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            EncoderContext encoderContext = (EncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
    static {
        SerialChainRegistry serialChainRegistry = new SerialChainRegistry();
        INSTANCE = serialChainRegistry;
        // Runs once, on first initialization of the class, right after INSTANCE is assigned.
        Registry.register(Registry.entry(Codec.class, Registry.tagged(Registry.entry(Codec.class, Registry.tagged(Registry.entry(Codec.class, Registry.tagged(Registry.entry(Codec.class, Registry.tagged(Registry.entry(Codec.class, Registry.tagged(Registry.entry(Codec.class, Registry.tagged(Registry.entry(Codec.class, Registry.tagged(Registry.entry(Codec.class, Registry.tagged(Registry.entry(Codec.class, Registry.tagged(Registry.entry(Codec.class, Registry.tagged(Registry.entry(Codec.class, Registry.tagged(Registry.entry(Codec.class, new IntTag(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)), 12)));
    }
}
