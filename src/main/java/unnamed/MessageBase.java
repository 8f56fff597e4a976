package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A generated lite message: its unknown fields, the registry of default instances by class, and
 * builder creation through the numbered operations.
 */
public abstract class MessageBase extends MessageLiteBase implements MessageWithSize {
    private static final ConcurrentHashMap<Class<?>, MessageBase> DEFAULTS = new ConcurrentHashMap<>();

    public UnknownFieldStore unknownFields = UnknownFieldStore.DEFAULT_INSTANCE;

    /** Registers the shared immutable default instance of a message class. */
    public static void registerDefaultInstance(Class<?> cls, MessageBase defaultInstance) {
        defaultInstance.markImmutable();
        DEFAULTS.put(cls, defaultInstance);
    }

    /** The default instance of a message class, loading the class first if needed. */
    public static <T extends MessageBase> T getDefaultInstance(Class<T> cls) {
        MessageBase instance = DEFAULTS.get(cls);
        if (instance == null) {
            try {
                Class.forName(cls.getName(), true, cls.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            instance = DEFAULTS.get(cls);
        }
        if (instance == null) {
            throw new IllegalStateException("No default instance registered for " + cls.getName());
        }
        return cls.cast(instance);
    }

    /** Size of the message in wire format, from its codec. */
    @Override
    public int getSerializedSize() {
        return SchemaRegistry.defaultInstance.getSchema(getClass()).serializedSize(this);
    }

    /** Same as runOperation(int), under the name codecs use. */
    public Object dispatch(int operation) {
        return dynamicMethod(operation);
    }

    /** A new builder over this message type's default instance. */
    public final Object createBuilder() {
        return dynamicMethod(5);
    }

    public final Object makeBuilder() {
        return dynamicMethod(5);
    }

    /** Freezes the message and its unknown fields. */
    public final void markImmutable() {
        freeze();
        unknownFields.mutable = false;
    }
}
