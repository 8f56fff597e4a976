/*
 * Answers a one-shot location query with a LocationSnapshot built from the best available fix.
 * getCurrentLocation checks fine or coarse permission and takes the best last-known fix across
 * enabled providers, merged with lastLocation. It stamps source and time and lets TimeoutHelper
 * reject a stale fix. Only then does it fill in coordinates, accuracy and a reverse-geocoded
 * address. startLocationUpdates registers locationListener on every enabled provider and caches
 * the manager, so later calls do nothing.
 */
package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class LastLocationHelper {
    public final Context context;
    public final LocationUpdater locationListener = new LocationUpdater(this);
    public LocationManager locationManager;
    public volatile PendingLocation pendingRequest;
    /**
     * Volatile so getCurrentLocation on any thread reads the newest value written here.
     */
    public volatile Location lastLocation;

    public LastLocationHelper(Context context) {
        // Keeping the application context means the helper does not hold on to a shorter-lived
        // context.
        this.context = context.getApplicationContext();
    }

    /**
     * Folds each enabled provider's last fix through getBetterLocation. Providers that throw
     * SecurityException are skipped, and a null or empty provider list gives null.
     */
    public static Location getBestLastKnownLocation(LocationManager locationManager) {
        List<String> providers = locationManager.getProviders(true);
        Location location = null;
        if (providers != null && !providers.isEmpty()) {
            for (String provider : providers) {
                try {
                    location = getBetterLocation(location, locationManager.getLastKnownLocation(provider));
                } catch (SecurityException unused) {
                }
            }
        }
        return location;
    }

    /**
     * The newer timestamp wins. On equal times, a fix with accuracy beats one without, and between
     * two with accuracy the smaller radius wins; a tie keeps the first argument. E.g. two fixes at
     * the same time with accuracy 20 and 5 return the one with 5.
     */
    public static Location getBetterLocation(Location location, Location location2) {
        if (location == null) {
            return location2;
        }
        if (location2 == null) {
            return location;
        }
        boolean z = false;
        if (location2.getTime() != location.getTime()) {
            if (location2.getTime() > location.getTime()) {
                z = true;
            }
            return z ? location2 : location;
        } else if (!location2.hasAccuracy()) {
            return location;
        } else {
            if (!location.hasAccuracy()) {
                return location2;
            }
            if (location2.getAccuracy() < location.getAccuracy()) {
                z = true;
            }
            if (z) {
                return location2;
            }
            return location;
        }
    }

    public final LocationSnapshot getCurrentLocation(long j) {
        LocationSnapshot snapshot = new LocationSnapshot();
        Context context2 = this.context;
        // A result of 0 means granted, and either fine or coarse permission is enough.
        if (PermissionChecker.checkSelfPermission(context2, "android.permission.ACCESS_FINE_LOCATION") == 0 || PermissionChecker.checkSelfPermission(context2, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            try {
                LocationManager locationManager2 = (LocationManager) this.context.getSystemService("location");
                if (locationManager2 == null) {
                    snapshot.source = "unavailable";
                    return snapshot;
                }
                Location lastLocation2 = getBestLastKnownLocation(locationManager2);
                Location location = this.lastLocation;
                // The cached fix competes with the providers' fixes, so the newer one, or the more
                // accurate one at equal times, is used.
                if (location != null) {
                    lastLocation2 = getBetterLocation(lastLocation2, location);
                }
                if (lastLocation2 == null) {
                    snapshot.source = "none";
                    return snapshot;
                }
                String provider = lastLocation2.getProvider();
                if (provider == null) {
                    provider = "unknown";
                }
                snapshot.source = provider;
                long time = lastLocation2.getTime();
                // A time of 0 or less leaves timeMillis and timestamp unset. The timestamp format
                // carries milliseconds and a zone offset.
                if (time > 0) {
                    snapshot.timeMillis = time;
                    snapshot.timestamp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date(time));
                }
                TimestampRequest checkTimeout = TimeoutHelper.checkTimeout(j, time);
                snapshot.ageMillis = checkTimeout.ageMillis;
                // A fix that fails the age check reports only source, time and age. staleAvailable
                // tells whether it had a real timestamp.
                if (!checkTimeout.valid) {
                    snapshot.staleAvailable = time > 0;
                    return snapshot;
                }
                snapshot.latitude = lastLocation2.getLatitude();
                snapshot.longitude = lastLocation2.getLongitude();
                // Geocoding runs on the calling thread. It yields null when no address line is
                // found.
                snapshot.address = reverseGeocode(lastLocation2);
                snapshot.accuracy = lastLocation2.hasAccuracy() ? Float.valueOf(lastLocation2.getAccuracy()) : null;
                snapshot.freshness = "fresh";
                return snapshot;
            } catch (SecurityException unused) {
                snapshot.source = "permission_denied";
                return snapshot;
            } catch (Exception unused2) {
                snapshot.source = "error";
                return snapshot;
            }
        } else {
            snapshot.source = "permission_denied";
            return snapshot;
        }
    }

    /**
     * Returns the first trimmed address line of a single geocoder result. It returns null when no
     * geocoder is present, there is no result or line, the line is blank, or the lookup throws.
     */
    public final String reverseGeocode(Location location) {
        try {
            if (Geocoder.isPresent()) {
                List fromLocation = new Geocoder(this.context, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (fromLocation != null && !fromLocation.isEmpty()) {
                    String addressLine = ((Address) fromLocation.get(0)).getAddressLine(0);
                    if (addressLine != null && !addressLine.trim().isEmpty()) {
                        return addressLine.trim();
                    }
                }
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    public final void startLocationUpdates() {
        Context context2 = this.context;
        if (PermissionChecker.checkSelfPermission(context2, "android.permission.ACCESS_FINE_LOCATION") != 0 && PermissionChecker.checkSelfPermission(context2, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            return;
        }
        // The non-null manager doubles as the registered flag, so repeated calls do not register
        // the listener twice.
        if (this.locationManager == null) {
            try {
                LocationManager locationManager2 = (LocationManager) context2.getSystemService("location");
                if (locationManager2 != null) {
                    for (String str : locationManager2.getProviders(true)) {
                        // Requests updates every 1000 ms with no minimum distance, delivered on
                        // the main looper so the calling thread needs no Looper.
                        locationManager2.requestLocationUpdates(str, 1000, 0.0f, this.locationListener, Looper.getMainLooper());
                    }
                    this.locationManager = locationManager2;
                }
            } catch (SecurityException unused) {
                // The manager stays null after a SecurityException, so a later call tries again.
                this.locationManager = null;
            }
        }
    }
}
