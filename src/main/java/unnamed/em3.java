package unnamed;

/** Thrown when a signature could not be checked (as opposed to not matching). */
public final class em3 extends RuntimeException {
    public em3(String message, Throwable cause) {
        super(message, cause);
    }
}
