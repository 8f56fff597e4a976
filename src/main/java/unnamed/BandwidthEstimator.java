package unnamed;

import android.content.Context;
import java.util.Map;

/**
 * Estimates network bandwidth from completed transfers as a weighted average, starting from the
 * initial estimate for the network type. One instance is shared per process ({@link #singleton}).
 */
public final class BandwidthEstimator {
    public static final EstimateTable ESTIMATES = new EstimateTable();
    public static BandwidthEstimator singleton;

    public final Context context;
    public final Map<Integer, Long> initialBitrates;
    public long bitrateEstimate;
    private long totalBytes;
    private long totalMs;

    public BandwidthEstimator(Context context, Map initialBitrates) {
        this.context = context;
        this.initialBitrates = initialBitrates;
        Long initial = this.initialBitrates.get(0);
        this.bitrateEstimate = initial != null && initial > 0 ? initial : ESTIMATES.get(0);
    }

    /** Sets the estimate for a new network type, unless an explicit one is unset. */
    public synchronized void onNetworkTypeChanged(int networkType) {
        Long initial = initialBitrates.get(networkType);
        bitrateEstimate = initial == null || initial == -9223372036854775807L ? ESTIMATES.get(networkType) : initial;
        totalBytes = 0;
        totalMs = 0;
    }

    /** Adds a finished transfer of {@code bytes} that took {@code elapsedMs}. */
    public synchronized void addSample(long bytes, long elapsedMs) {
        if (elapsedMs <= 0) {
            return;
        }
        totalBytes += bytes;
        totalMs += elapsedMs;
        // Once 2 s or 512 KB of samples are in, the measured rate takes over.
        if (totalMs >= 2000 || totalBytes >= 524288) {
            bitrateEstimate = totalBytes * 8000 / totalMs;
        }
    }

    public synchronized long getBitrateEstimate() {
        return bitrateEstimate;
    }
}
