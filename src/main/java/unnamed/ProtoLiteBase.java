package unnamed;

/** A generated lite message answering its operations through dispatch(int). */
public abstract class ProtoLiteBase extends MessageBase {

    @Override
    public abstract Object dispatch(int operation);

    @Override
    public final Object dynamicMethod(int operation) {
        return dispatch(operation);
    }
}
