package unnamed;

/** The measurement logger (verbose, info and warning channels under the "FA" tag). */
public final class EventLog extends LogSink {

    public EventLog() {
        super("FA");
    }
}
