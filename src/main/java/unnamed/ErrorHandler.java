package unnamed;

/**
 * Error source that can decline a throwable and exposes a parent holder.
 */
public interface ErrorHandler extends ErrorSource {
    boolean shouldHandle(Throwable throwable);

    ParentHolder getParent();

    /** Hands a failure on to the parent, as shouldHandle does, for callers that ignore the answer. */
    default void handle(Throwable error) {
        shouldHandle(error);
    }
}
