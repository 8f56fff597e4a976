/*
 * Reports a day/night state to an AppDelegateBase in one of two modes fixed by the constructor.
 * Built with a Context, kind is 0: it listens for power-save changes and reports 2 when power save
 * is on. Built with a TwilightContext, kind is 1: it listens for time, time-zone and minute-tick
 * broadcasts, works out from the last known location whether it is night, and caches that answer
 * until a computed time. getState yields 2 for night or power save and 1 otherwise, and refresh
 * has the owner reapply day/night in both modes.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.PowerManager;
import android.util.Log;

import java.util.Calendar;

public final class NightModeReceiver extends ReceiverBase {
    /**
     * 0 selects the power-save mode and 1 the twilight mode; every switch below sends anything
     * other than 0 to the twilight branch.
     */
    public final int kind;
    public final AppDelegateBase owner;
    /**
     * Holds a PowerManager in mode 0 and a TwilightContext in mode 1; getState casts it according
     * to kind.
     */
    public final Object target;

    public NightModeReceiver(AppDelegateBase appDelegateBase, TwilightContext twilightContext) {
        super(appDelegateBase);
        this.kind = 1;
        this.owner = appDelegateBase;
        this.target = twilightContext;
    }

    @Override
    public final IntentFilter createIntentFilter() {
        switch (this.kind) {
            case 0:
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.os.action.POWER_SAVE_MODE_CHANGED");
                return intentFilter;
            default:
                IntentFilter intentFilter2 = new IntentFilter();
                // Time or zone changes and the once-a-minute tick all trigger a recheck, which
                // returns the cached answer until its nextUpdate time.
                intentFilter2.addAction("android.intent.action.TIME_SET");
                intentFilter2.addAction("android.intent.action.TIMEZONE_CHANGED");
                intentFilter2.addAction("android.intent.action.TIME_TICK");
                return intentFilter2;
        }
    }

    @Override
    public final int getState() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                if (PowerSaveChecker.isPowerSaveMode((PowerManager) target)) {
                    return 2;
                }
                return 1;
            default:
                TwilightContext twilightContext = (TwilightContext) target;
                TwilightCache twilightCache = (TwilightCache) twilightContext.cache;
                LocationManager locationManager = (LocationManager) twilightContext.locationManager;
                boolean night = true;
                // A cached answer is reused while its nextUpdate lies in the future; otherwise the
                // location lookup and calculation below run.
                if (twilightCache.nextUpdate > System.currentTimeMillis()) {
                    night = twilightCache.isNight;
                } else {
                    Context context = (Context) twilightContext.context;
                    Location lastKnownLocation = null;
                    // Each provider is queried only if its permission check returns 0 and the
                    // provider is enabled. An exception from the location manager is logged and
                    // leaves that location null.
                    if (AppOpPermissionChecker.checkOpPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                        try {
                            if (locationManager.isProviderEnabled("network")) {
                                lastKnownLocation = locationManager.getLastKnownLocation("network");
                            }
                        } catch (Exception e) {
                            Log.d("TwilightManager", "Failed to get last known location", e);
                        }
                    } else {
                        lastKnownLocation = null;
                    }
                    Location location = null;
                    if (AppOpPermissionChecker.checkOpPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                        try {
                            if (locationManager.isProviderEnabled("gps")) {
                                location = locationManager.getLastKnownLocation("gps");
                            }
                        } catch (Exception e) {
                            Log.d("TwilightManager", "Failed to get last known location", e);
                        }
                    }
                    // Picks the newer fix. With one location missing, the other is kept; with both
                    // present, the GPS fix wins only when its time is strictly later.
                    if (location == null || lastKnownLocation == null ? location != null : location.getTime() > lastKnownLocation.getTime()) {
                        lastKnownLocation = location;
                    }
                    // Starts from day so that, without a location, only the hour-based fallback
                    // can set night.
                    night = false;
                    if (lastKnownLocation != null) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // All three calls reuse one shared calculator that overwrites its fields.
                        // Today's state, sunset and sunrise are therefore read before the call for
                        // 86400000 ms (24 hours) ahead replaces them with tomorrow's values.
                        TwilightCalculator twilightCalculator = TwilightCalculator.instance;
                        if (twilightCalculator == null) {
                            TwilightCalculator.instance = new TwilightCalculator();
                            twilightCalculator = TwilightCalculator.instance;
                        }
                        twilightCalculator.calculateTwilight(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude(), currentTimeMillis - 86400000);
                        TwilightCalculator twilightCalculator2 = TwilightCalculator.instance;
                        twilightCalculator2.calculateTwilight(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude(), currentTimeMillis);
                        // A calculator state of 1 is taken as night.
                        boolean nightNow = twilightCalculator2.state == 1;
                        long sunset = twilightCalculator2.sunset;
                        long sunrise = twilightCalculator2.sunrise;
                        TwilightCalculator twilightCalculator3 = TwilightCalculator.instance;
                        twilightCalculator3.calculateTwilight(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude(), currentTimeMillis + 86400000);
                        long tomorrowSunrise = twilightCalculator3.sunrise;
                        // 43200000 ms is 12 hours, used if sunrise or sunset is -1; otherwise
                        // recheck one minute after tomorrow's sunrise once past sunset, after
                        // sunset once past sunrise, else after sunrise.
                        long nextUpdate = (sunset == -1 || sunrise == -1) ? currentTimeMillis + 43200000
                                : (currentTimeMillis > sunset ? tomorrowSunrise : currentTimeMillis > sunrise ? sunset : sunrise) + 60000;
                        // Example: with sunrise at 06:00, sunset at 18:00 and the time at 14:00,
                        // the time is past sunrise but not sunset, so the answer is cached until
                        // 18:01.
                        twilightCache.isNight = nightNow;
                        twilightCache.nextUpdate = nextUpdate;
                        night = nightNow;
                    } else {
                        Log.i("TwilightManager", "Could not get last known location. This is probably because the app does not have any location permissions. Falling back to hardcoded sunrise/sunset values.");
                        // Field 11 is Calendar.HOUR_OF_DAY, so night runs from 22:00 through
                        // 05:59. This path writes nothing to the cache, so the next call looks for
                        // a location again.
                        int hour = Calendar.getInstance().get(11);
                        if (hour < 6 || hour >= 22) {
                            night = true;
                        }
                    }
                }
                if (night) {
                    return 2;
                }
                return 1;
        }
    }

    @Override
    public final void refresh() {
        int kind = this.kind;
        AppDelegateBase appDelegateBase = this.owner;
        switch (kind) {
            case 0:
                appDelegateBase.applyDayNight(true, true);
                return;
            default:
                appDelegateBase.applyDayNight(true, true);
                return;
        }
    }

    public NightModeReceiver(AppDelegateBase appDelegateBase, Context context) {
        super(appDelegateBase);
        this.kind = 0;
        this.owner = appDelegateBase;
        // "power" is the PowerManager service name, and it is fetched from the application context
        // rather than the passed context.
        this.target = (PowerManager) context.getApplicationContext().getSystemService("power");
    }
}
