package unnamed;

/** Gives the shared codec of a message class (through SchemaRegistry). */
public final class DefaultsSource {
    public static final DefaultsSource INSTANCE = new DefaultsSource();

    public MessageCodec codecFor(Class cls) {
        return SchemaRegistry.defaultInstance.getSchema(cls);
    }
}
