package unnamed;

/** A tag carried a wire type the field cannot have. */
public class InvalidWireTypeException extends ProtoException {

    public InvalidWireTypeException() {
        super("Protocol message tag had invalid wire type.");
    }
}
