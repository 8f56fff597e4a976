package unnamed;

import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;

/** Work that needs a metered network waits until a metered network is connected. */
public final class NetworkTypeConstraint extends Constraint {
    public NetworkTypeConstraint(StateTracker tracker) {
        super(tracker);
    }

    @Override
    public boolean appliesTo(WorkItem work) {
        return work.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    public boolean isConstrained(Object state) {
        NetworkState network = (NetworkState) state;
        return !network.isConnected() || !network.isMetered();
    }
}
