package unnamed;

/** Log tag of the background worker code. */
public final class WorkerLogTags {
    public static final String TAG = "WM-Worker";

    private WorkerLogTags() {
    }
}
