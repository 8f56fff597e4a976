package unnamed;

/** Whether a logger hands records on to its parent's handlers. */
public final class LoggerOptions {
    public final boolean useParentHandlers;

    public LoggerOptions(boolean useParentHandlers) {
        this.useParentHandlers = useParentHandlers;
    }
}
