package unnamed;

/** A generated lite message answering its operations through dispatchMethod(int). */
public abstract class GeneratedMessage extends MessageBase {

    public abstract Object dispatchMethod(int operation);

    @Override
    public final Object dynamicMethod(int operation) {
        return dispatchMethod(operation);
    }
}
