package unnamed;

import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;

/**
 * Constraints read from one tracker. Kinds: 0 requires charging, 1 battery not low, 2 network not
 * roaming, 3 unmetered network, 4 storage not low.
 */
public final class TrackerConstraint extends Constraint {
    public final int kind;

    public TrackerConstraint(StateTracker tracker, int kind) {
        super(tracker);
        this.kind = kind;
    }

    public TrackerConstraint(BatteryTracker tracker) {
        this(tracker, 1);
    }

    @Override
    public boolean appliesTo(WorkItem work) {
        switch (kind) {
            case 0:
                return work.constraints.requiresCharging();
            case 1:
                return work.constraints.requiresBatteryNotLow();
            case 2:
                return work.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
            case 3:
                return work.constraints.getRequiredNetworkType() == NetworkType.UNMETERED;
            default:
                return work.constraints.requiresStorageNotLow();
        }
    }

    @Override
    public boolean isConstrained(Object state) {
        switch (kind) {
            case 2: {
                NetworkState network = (NetworkState) state;
                return !network.isConnected() || !network.isNotRoaming();
            }
            case 3: {
                NetworkState network = (NetworkState) state;
                return !network.isConnected() || network.isMetered();
            }
            default:
                return !Boolean.TRUE.equals(state);
        }
    }
}
