package unnamed;

/**
 * Worker-thread work of the measurement receiver: kind 7 handles "batches available" (the
 * upload to Google's back end), kind 8 "triggers available" (trigger URIs are re-read).
 */
public final class MeasurementRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MeasurementRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8: {
                BaseContext measurement = (BaseContext) target;
                measurement.log.verbose.log("Processing trigger URIs on the worker");
                FlagsLoader.load();
                break;
            }
            default:
                // The batch upload itself is done by Google's measurement service.
                android.util.Log.v("FA", "[sgtm] batches available for upload");
                break;
        }
    }
}
