package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's analytics front: builds event parameters from key/value pairs, hands events and
 * screen views to the analytics back end while collection is enabled, and keeps the crash
 * context keys that are written out with each recorded exception.
 */
public final class AnalyticsLogger {
    /** Collection allowed. While false nothing is sent. */
    public static volatile boolean enabled = true;
    /** The back end has been reached at least once. */
    public static volatile boolean active;

    public static final Map<String, String> customKeys = new LinkedHashMap<>();

    private AnalyticsLogger() {
    }

    /**
     * Bundles alternating keys and values. Null values are left out; whole numbers are stored as
     * longs, fractions as doubles and anything else as its text.
     */
    public static Bundle params(Object... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            String key = String.valueOf(keysAndValues[i]);
            Object value = keysAndValues[i + 1];
            if (value == null) {
                continue;
            }
            if (value instanceof Integer || value instanceof Long || value instanceof Short
                    || value instanceof Byte) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Float || value instanceof Double) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else {
                bundle.putString(key, value.toString());
            }
        }
        return bundle;
    }

    public static void logEvent(Context context, Bundle params, String eventName) {
        if (!enabled || context == null) {
            return;
        }
        FirebaseAnalytics.getInstance(context).logEvent(eventName, params);
        active = true;
    }

    public static void logEvent(Context context, String eventName) {
        logEvent(context, null, eventName);
    }

    /** Logs a screen_view event with the screen's name and class. */
    public static void logScreen(Context context, String screenName) {
        logEvent(context, params("screen_name", screenName,
                "screen_class", context.getClass().getSimpleName()), "screen_view");
    }

    public static void setCustomKey(String key, String value) {
        synchronized (customKeys) {
            customKeys.put(key, value);
        }
    }

    public static void setCustomIntKey(int value, String key) {
        setCustomKey(key, Integer.toString(value));
    }

    /** Writes a handled exception with its parameters and the current custom keys to the log. */
    public static void recordException(Throwable throwable, Bundle params) {
        String keys;
        synchronized (customKeys) {
            keys = customKeys.toString();
        }
        Log.e("AnalyticsLogger", "non-fatal " + params + " keys " + keys, throwable);
    }
}
