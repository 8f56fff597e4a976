package unnamed;

import android.content.Context;

/**
 * Base of a delegate that applies the day/night theme of its context; the auto night-mode
 * receivers call back into it when their state may have changed.
 */
public abstract class AppDelegateBase {
    public final Context context;

    protected AppDelegateBase(Context context) {
        this.context = context;
    }

    /**
     * Re-evaluates the night mode and applies it; returns whether the configuration changed.
     * allowRecreation lets an activity be recreated, and isLocal marks a per-delegate mode.
     */
    public abstract boolean applyDayNight(boolean allowRecreation, boolean isLocal);
}
