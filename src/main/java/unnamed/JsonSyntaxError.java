package unnamed;

/** Parsing JSON failed (bad syntax, an I/O error, or running out of stack or memory). */
public class JsonSyntaxError extends RuntimeException {

    public JsonSyntaxError(String message) {
        super(message);
    }

    public JsonSyntaxError(Throwable cause) {
        super(cause);
    }

    public JsonSyntaxError(String message, Throwable cause) {
        super(message, cause);
    }
}
