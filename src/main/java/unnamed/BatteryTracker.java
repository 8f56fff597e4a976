package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/** Whether the battery is not low: above 15 percent, or charging. */
public final class BatteryTracker extends StateTracker {
    public BatteryTracker(Context context) {
        super(context, 3);
    }

    @Override
    public Object currentState() {
        Intent battery = batteryIntent();
        if (battery == null) {
            return Boolean.FALSE;
        }
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        float percent = scale > 0 ? level / (float) scale : 0f;
        return status == BatteryManager.BATTERY_STATUS_UNKNOWN || status == BatteryManager.BATTERY_STATUS_CHARGING
                || percent > 0.15f;
    }
}
