package unnamed;

/** Shortens a stack trace that is too long to keep, returning the frames to keep. */
public interface StackTrimmer {
    StackTraceElement[] trim(StackTraceElement[] elements);
}
