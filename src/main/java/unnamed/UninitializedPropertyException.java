package unnamed;

/** Thrown when a late-initialised property is read before it was set. */
public final class UninitializedPropertyException extends RuntimeException {
    public final int kind;

    public UninitializedPropertyException(String message, int kind) {
        super(message);
        this.kind = kind;
    }
}
