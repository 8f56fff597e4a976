package unnamed;

/** Failure raised by a processing step of a task. */
public class yi4 extends RuntimeException {
    public yi4(String message) {
        super(message);
    }

    public yi4(String message, Throwable cause) {
        super(message, cause);
    }
}
