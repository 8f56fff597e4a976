package unnamed;

/** Failure raised by a GL step of a task. */
public class ss1 extends RuntimeException {
    public ss1(String message) {
        super(message);
    }

    public ss1(String message, Throwable cause) {
        super(message, cause);
    }
}
