package unnamed;

import android.content.Context;
import android.os.Bundle;

/** The app's own one-time analytics events (such as onboarding completed). */
public abstract class AppAnalytics {
    /** Guards check-and-mark of one-time events across threads. */
    public static final Object LOCK = new Object();

    /** Logs through the app's analytics logger, which applies consent and enablement. */
    public static void logEvent(Context context, Bundle params, String name) {
        AnalyticsLogger.logEvent(context, params, name);
    }
}
