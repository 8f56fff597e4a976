package unnamed;

import android.util.Log;

/** Warning log of the billing client. */
public final class BillingLog {
    private BillingLog() {
    }

    public static void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
