package unnamed;

import android.content.Context;

/** The device state trackers the work constraints read. */
public final class ConstraintTrackers {
    public final Object chargingTracker;
    public final Object batteryTracker;
    public final Object storageTracker;
    public final Object networkTracker;

    public ConstraintTrackers(Context context) {
        this.chargingTracker = new StateTracker(context, 0);
        this.batteryTracker = new BatteryTracker(context);
        this.storageTracker = new StateTracker(context, 1);
        this.networkTracker = new StateTracker(context, 2);
    }
}
