/*
 * Provides one shared Acceptor instance. Loading the class registers a ComponentType binding with
 * Registry, built from a ComponentAccessor and given ordinal 2.
 */
package unnamed;

public final class RecordAdapter implements Acceptor {

    public static final RecordAdapter INSTANCE = new RecordAdapter();

    static {
        Class<ComponentType> type = ComponentType.class;
        Registry.register(Registry.bind(ComponentType.class, Registry.ordinal(Registry.bind(type, new ComponentAccessor(1)), 2)));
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
