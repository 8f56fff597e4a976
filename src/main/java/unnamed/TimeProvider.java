package unnamed;

import android.os.SystemClock;

/** Reads the uptime and elapsed realtime clocks, in microseconds. */
public class TimeProvider {
    public long uptimeUs() {
        return SystemClock.uptimeMillis() * 1000L;
    }

    public long realtimeUs() {
        return SystemClock.elapsedRealtimeNanos() / 1000L;
    }
}
