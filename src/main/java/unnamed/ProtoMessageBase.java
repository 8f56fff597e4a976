package unnamed;

/** A generated lite message answering its operations through n(int). */
public abstract class ProtoMessageBase extends MessageBase {

    public abstract Object n(int operation);

    @Override
    public final Object dynamicMethod(int operation) {
        return n(operation);
    }

    public static void registerDefault(Class<?> cls, MessageBase defaultInstance) {
        registerDefaultInstance(cls, defaultInstance);
    }
}
