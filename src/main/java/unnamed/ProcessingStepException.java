package unnamed;

/** Failure raised by a processing step of a task. */
public class ProcessingStepException extends RuntimeException {
    public ProcessingStepException(String message) {
        super(message);
    }

    public ProcessingStepException(String message, Throwable cause) {
        super(message, cause);
    }
}
