package unnamed;

import android.util.Log;

/**
 * The analytics client: the remote measurement service it calls (once loaded), whether it was
 * disconnected, and how failed remote calls are reported. A failure in a call that must not be
 * lost disconnects the client.
 */
public final class ExecutorConfig {
    public volatile AnalyticsService service;
    public volatile boolean disconnected;

    public ExecutorConfig(AnalyticsService service) {
        this.service = service;
    }

    /** Logs a failed remote call; with disconnect the client stops making calls. */
    public void reportFailure(Exception error, boolean disconnect, boolean log) {
        disconnected |= disconnect;
        if (disconnect) {
            Log.w("FA", "Data collection startup failed. No data will be collected.", error);
        } else if (log) {
            Log.w("FA", "Error with data collection. Data lost.", error);
        }
    }
}
