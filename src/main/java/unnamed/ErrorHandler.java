package unnamed;

/**
 * Error source that can decline a throwable and exposes a parent holder.
 */
public interface ErrorHandler extends ErrorSource {
    boolean shouldHandle(Throwable throwable);

    ParentHolder getParent();
}
