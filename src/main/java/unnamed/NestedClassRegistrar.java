/*
 * Acceptor singleton whose loading registers one nested ComponentType binding chain with
 * EntityTypes.
 */
package unnamed;

public final class NestedClassRegistrar implements Acceptor {

    public static final NestedClassRegistrar INSTANCE;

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
        INSTANCE = new NestedClassRegistrar();

        // Builds the chain from the inside out: ComponentField(1) is bound to ComponentType, then
        // each outer binding wraps the previous one with levels 2, 3, 4 and 5, giving five nested
        // bindings registered as one.
        EntityTypes.register(EntityTypes.bindNested(ComponentType.class,
                EntityTypes.withNestedLevel(EntityTypes.bindNested(ComponentType.class,
                        EntityTypes.withNestedLevel(EntityTypes.bindNested(ComponentType.class,
                                EntityTypes.withNestedLevel(EntityTypes.bindNested(ComponentType.class,
                                        EntityTypes.withNestedLevel(EntityTypes.bindNested(ComponentType.class,
                                                new ComponentField(1)), 2)), 3)), 4)), 5)));

    }

}
