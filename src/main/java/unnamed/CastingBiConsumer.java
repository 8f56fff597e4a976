/*
 * A singleton Acceptor whose accept never returns normally: a null value casts target to Function
 * and then throws NullPointerException, and any other value throws ClassCastException.
 */
package unnamed;

public final class CastingBiConsumer implements Acceptor {
    public static final CastingBiConsumer INSTANCE = new CastingBiConsumer();

    static {
        Class<Component> componentClass = Component.class;
        TypeDescriptors.build(TypeDescriptors.bind(Component.class, TypeDescriptors.withTag(TypeDescriptors.bind(componentClass, new ComponentProvider(1)), 2)));
    }

    @Override
    public final void accept(Object value, Object target) {
        if (value == null) {
            Function function = (Function) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
