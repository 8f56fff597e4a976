package unnamed;

import android.location.Location;
import android.location.LocationListener;

/**
 * A running one-shot location request; it keeps the newest fix until its deadline. Run when a
 * better fix has arrived, it hands on to its action while the deadline has not passed.
 */
public final class PendingLocation implements LocationListener, Runnable {
    public final long deadlineMillis;
    public final Runnable onBetterFix;
    public volatile Location latest;

    public PendingLocation(long deadlineMillis, Runnable onBetterFix) {
        this.deadlineMillis = deadlineMillis;
        this.onBetterFix = onBetterFix;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null && (latest == null || location.getTime() >= latest.getTime())) {
            latest = location;
        }
    }

    @Override
    public void run() {
        if (!isExpired(System.currentTimeMillis()) && onBetterFix != null) {
            onBetterFix.run();
        }
    }

    public boolean isExpired(long now) {
        return now >= deadlineMillis;
    }
}
