package unnamed;

/** Base of the lite messages whose operations are answered by dynamicMethod(int). */
public abstract class MessageLiteBase extends GeneratedLiteMessage {

    public abstract Object dynamicMethod(int operation);

    @Override
    public final Object runOperation(int operation) {
        return dynamicMethod(operation);
    }
}
