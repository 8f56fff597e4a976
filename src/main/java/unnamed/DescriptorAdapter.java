/*
 * Provides one shared Acceptor instance. Loading the class registers ClassRef bindings with
 * Registry, built from a ClassRefAccessor through nested bindClass and ordinalOf calls with
 * ordinals 2 and 3.
 */
package unnamed;

public final class DescriptorAdapter implements Acceptor {

    public static final DescriptorAdapter INSTANCE = new DescriptorAdapter();

    static {
        Class<ClassRef> type = ClassRef.class;
        Class<ClassRef> sameType = ClassRef.class;
        Registry.register(Registry.bindClass(ClassRef.class, Registry.ordinalOf(Registry.bindClass(sameType, Registry.ordinalOf(Registry.bindClass(type, new ClassRefAccessor(1)), 2)), 3)));
    }

    @Override
    public void accept(Object value, Object output) {
        if (value == null) {
            EncoderContext context = (EncoderContext) output;
            throw null;
        }
        throw new ClassCastException();
    }
}
