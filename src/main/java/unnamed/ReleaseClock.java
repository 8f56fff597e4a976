package unnamed;

import android.os.SystemClock;

/**
 * Tracks playback time for frame release: each {@link #update} records the stream position (in
 * nanoseconds) against the elapsed real time it was seen at.
 */
public final class ReleaseClock {
    public long positionNs;
    public long elapsedRealtimeUs;

    public void update(long positionNs) {
        this.positionNs = positionNs;
        this.elapsedRealtimeUs = SystemClock.elapsedRealtime() * 1000;
    }

    /** The last recorded position in microseconds. */
    public long positionUs() {
        return positionNs / 1000;
    }
}
