package unnamed;

import android.os.SystemClock;

/** The system clocks: wall time and time since boot, in milliseconds. */
public final class BaseClock implements TimeReader {
    @Override
    public long currentTime() {
        return System.currentTimeMillis();
    }

    @Override
    public long elapsedTime() {
        return SystemClock.elapsedRealtime();
    }
}
