/*
 * Listens for location fixes and stores in the helper's lastLocation whichever of the stored and
 * new fix LastLocationHelper.getBetterLocation picks. When a pending request is set and the stored
 * fix changed, it runs that request. Provider and status events are ignored.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public final class LocationUpdater implements LocationListener {
    public final LastLocationHelper host;

    public LocationUpdater(LastLocationHelper host) {
        this.host = host;
    }

    @Override
    public final void onLocationChanged(Location newLoc) {
        Location current = host.lastLocation;
        Location better = LastLocationHelper.getBetterLocation(current, newLoc);
        host.lastLocation = better;
        PendingLocation cb = host.pendingRequest;
        if (cb == null) {
            return;
        }
        // Reference comparison: if the stored object came back, nothing better arrived, so the
        // request is not run.
        if (better == current) {
            return;
        }
        cb.run();
    }

    @Override
    public final void onProviderDisabled(String provider) {}

    @Override
    public final void onProviderEnabled(String provider) {}

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {}
}
