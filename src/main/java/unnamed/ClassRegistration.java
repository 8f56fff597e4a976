/*
 * Registers a nested chain of binders for ComponentType when the class is first loaded, and
 * exposes a single shared INSTANCE.
 */
package unnamed;

public final class ClassRegistration implements Acceptor {
    public static final ClassRegistration INSTANCE = new ClassRegistration();

    static {
        // Each step wraps the previous binder with order values 2, 3, 4 and 5 in turn and binds
        // the result to ComponentType again; only the outermost binder is passed to
        // Registry.register.
        Class<ComponentType> type1 = ComponentType.class;
        Acceptor binder1 = Registry.bind(type1, new ComponentFactory(1));

        Class<ComponentType> type2 = ComponentType.class;
        Acceptor ordered1 = Registry.withOrder(binder1, 2);
        Acceptor binder2 = Registry.bind(type2, ordered1);

        Acceptor ordered2 = Registry.withOrder(binder2, 3);
        Class<ComponentType> type3 = ComponentType.class;
        Acceptor binder3 = Registry.bind(type3, ordered2);

        Acceptor ordered3 = Registry.withOrder(binder3, 4);
        Class<ComponentType> type4 = ComponentType.class;
        Acceptor binder4 = Registry.bind(type4, ordered3);

        Acceptor ordered4 = Registry.withOrder(binder4, 5);
        Registry.register(Registry.bind(type1, ordered4));
    }

    @Override
    public final void accept(Object key, Object service) {
        if (key == null) {
            EncoderContext context = (EncoderContext) service;
            throw null;
        }
        throw new ClassCastException();
    }
}
