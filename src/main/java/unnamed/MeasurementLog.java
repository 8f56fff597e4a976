package unnamed;

/** The measurement logger (verbose, info and warning channels under the "FA" tag). */
public final class MeasurementLog extends LogSink {

    public MeasurementLog() {
        super("FA");
    }
}
