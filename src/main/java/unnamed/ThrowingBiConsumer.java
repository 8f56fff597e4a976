/*
 * Acceptor whose accept never returns normally: a null first argument throws NullPointerException
 * through throw null, and any other throws ClassCastException. Loading the class registers nested
 * TagKind bindings built from IntTag(1) with fields 2 and 3.
 */
package unnamed;

public final class ThrowingBiConsumer implements Acceptor {
    public static final ThrowingBiConsumer INSTANCE = new ThrowingBiConsumer();

    @Override
    public final void accept(Object object, Object object2) {
        if (object == null) {
            DictionaryWriter writer = (DictionaryWriter) object2;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Registry.register(Registry.bind(TagKind.class, Registry.field(Registry.bind(TagKind.class, Registry.field(Registry.bind(TagKind.class, new IntTag(1)), 2)), 3)));
    }
}
