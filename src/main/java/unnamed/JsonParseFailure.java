package unnamed;

/** Parsing JSON failed (bad syntax, an I/O error, or running out of stack or memory). */
public class JsonParseFailure extends RuntimeException {

    public JsonParseFailure(String message) {
        super(message);
    }

    public JsonParseFailure(Throwable cause) {
        super(cause);
    }

    public JsonParseFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
