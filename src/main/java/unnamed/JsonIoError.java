package unnamed;

/** Parsing JSON failed (bad syntax, an I/O error, or running out of stack or memory). */
public class JsonIoError extends RuntimeException {

    public JsonIoError(String message) {
        super(message);
    }

    public JsonIoError(Throwable cause) {
        super(cause);
    }

    public JsonIoError(String message, Throwable cause) {
        super(message, cause);
    }
}
