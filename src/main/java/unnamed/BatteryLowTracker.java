package unnamed;

/** Log tag of the WorkManager constraint tracker that listens for this device state. */
public final class BatteryLowTracker {
    public static final String TAG = "WM-BatteryNotLowTracker";

    private BatteryLowTracker() {
    }
}
