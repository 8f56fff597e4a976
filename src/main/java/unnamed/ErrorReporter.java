package unnamed;

/** Receives errors raised on worker threads, as a code and message. */
public interface ErrorReporter {
    void postError(int code, String message);

    /** Reports an error result with code 0. */
    default void dispatch(ErrorResult error) {
        postError(0, error.message);
    }
}
