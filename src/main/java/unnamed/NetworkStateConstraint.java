package unnamed;

import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;

/** Work that needs any connected network waits until the network is connected and validated. */
public final class NetworkStateConstraint extends Constraint {
    public NetworkStateConstraint(StateTracker tracker) {
        super(tracker);
    }

    @Override
    public boolean appliesTo(WorkItem work) {
        return work.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
    }

    @Override
    public boolean isConstrained(Object state) {
        NetworkState network = (NetworkState) state;
        return !network.isConnected() || !network.isValidated();
    }
}
