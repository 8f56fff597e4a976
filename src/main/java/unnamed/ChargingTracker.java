package unnamed;

/** Log tag of the WorkManager constraint tracker that listens for this device state. */
public final class ChargingTracker {
    public static final String TAG = "WM-BatteryChrgTracker";

    private ChargingTracker() {
    }
}
