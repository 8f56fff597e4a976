/*
 * Singleton acceptor whose class initializer seals one nested chain of ComponentFactory tags on
 * ComponentType and registers a deeper bound chain. accept never returns normally: it throws
 * NullPointerException for a null value and ClassCastException for anything else.
 */
package unnamed;

public final class ComponentTypeAcceptor implements Acceptor {
    public static final ComponentTypeAcceptor INSTANCE = new ComponentTypeAcceptor();

    static {
        Class<ComponentType> cls = ComponentType.class;
        // The sealed chain nests only tags 1 and 2, while the registered chain below nests indexes
        // 2, 3 and 4.
        Registry.seal(Registry.annotateComponent(cls, Registry.taggedComponent(Registry.annotateComponent(cls, new ComponentFactory(1)), 2)));
        Registry.register(Registry.bind(ComponentType.class, Registry.withIndex(Registry.bind(ComponentType.class,
                Registry.withIndex(Registry.bind(ComponentType.class, Registry.withIndex(Registry.bind(ComponentType.class,
                        new ComponentFactory(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            // Only the context type is checked before a null value fails.
            EncoderContext context = (EncoderContext) obj2;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
