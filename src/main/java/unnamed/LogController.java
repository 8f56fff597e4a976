package unnamed;

/** The crash log pieces: the exception handler and the log file store (in a ValueBox). */
public final class LogController {
    public ExceptionHandler exceptionHandler;
    public final ValueBox logStore;

    public LogController(LogFileWriter logStore) {
        this.logStore = new ValueBox(logStore);
    }
}
