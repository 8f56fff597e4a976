/*
 * Stand-in for the Play Billing library and the Play Store behind it, which can't be reached
 * here: the store answers as an unavailable billing service would, so nothing is ever paid.
 */
package unnamed;

import android.util.Log;

/** Writes billing log lines under the tag "BillingClient". */
public final class BillingLogger {
    private BillingLogger() {
    }

    /**
     * Logs at the given android.util.Log priority; values are written in pairs as "name=value",
     * and a throwable's stack trace is appended.
     */
    public static void log(int priority, Object[] values, Throwable error) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i += 2) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(values[i]);
            if (i + 1 < values.length) {
                sb.append('=').append(values[i + 1]);
            }
        }
        if (error != null) {
            sb.append('\n').append(Log.getStackTraceString(error));
        }
        Log.println(priority, "BillingClient", sb.toString());
    }
}
