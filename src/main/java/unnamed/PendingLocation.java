package unnamed;

import android.location.Location;
import android.location.LocationListener;

/** A running one-shot location request; it keeps the newest fix until its deadline. */
public final class PendingLocation implements LocationListener {
    public final long deadlineMillis;
    public volatile Location latest;

    public PendingLocation(long deadlineMillis) {
        this.deadlineMillis = deadlineMillis;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null && (latest == null || location.getTime() >= latest.getTime())) {
            latest = location;
        }
    }

    public boolean isExpired(long now) {
        return now >= deadlineMillis;
    }
}
