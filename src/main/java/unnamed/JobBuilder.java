package unnamed;

import android.os.SystemClock;

/** The clock a job schedule reads; kind 27 is wall-clock time, others uptime. */
public final class JobBuilder {
    public final int kind;

    public JobBuilder(int kind) {
        this.kind = kind;
    }

    /** Current time in milliseconds. */
    public long getTime() {
        return kind == 27 ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
    }
}
