package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** Process-wide index of message codecs by class, shared by registries. */
public final class SchemaIndex {
    public static final SchemaIndex INSTANCE = new SchemaIndex();

    private final ConcurrentHashMap<Class<?>, MessageCodec> codecs = new ConcurrentHashMap<>();

    public MessageCodec codecFor(Class<?> cls) {
        return codecs.computeIfAbsent(cls, c -> SchemaRegistry.defaultInstance.getSchema(c));
    }
}
