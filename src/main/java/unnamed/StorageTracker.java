package unnamed;

/** Log tag of the WorkManager constraint tracker that listens for this device state. */
public final class StorageTracker {
    public static final String TAG = "WM-StorageNotLowTracker";

    private StorageTracker() {
    }
}
