/*
 * Singleton Acceptor whose accept call throws on every path; loading the class also registers a
 * ComponentType binding with Registry.
 */
package unnamed;

public final class FailingConsumer implements Acceptor {
    public static final FailingConsumer INSTANCE;

    @Override
    public final void accept(Object object, Object object2) {
        // A null first argument ends in NullPointerException after the cast; any other argument
        // gets ClassCastException.
        if (object == null) {
            EncoderContext encoderContext = (EncoderContext)object2;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        INSTANCE = new FailingConsumer();
        Class<ComponentType> clazz = ComponentType.class;
        Registry.registerRoot(Registry.bind(ComponentType.class, Registry.wrap(Registry.bind(clazz, new ComponentFactory(1)), 2)));
    }
}
