package unnamed;

/**
 * Chooses a track by bandwidth: the highest bitrate that fits into a fraction of the estimate,
 * or the lowest when none fits.
 */
public final class SelectionStrategy {
    public final float bandwidthFraction;

    public SelectionStrategy() {
        this(0.7f);
    }

    public SelectionStrategy(float bandwidthFraction) {
        this.bandwidthFraction = bandwidthFraction;
    }

    /** Index into {@code formats} of the track to play; unknown bitrates count as fitting. */
    public int select(Format2[] formats, long bitrateEstimate) {
        long budget = (long) (bitrateEstimate * bandwidthFraction);
        int best = -1;
        int lowest = 0;
        for (int i = 0; i < formats.length; i++) {
            int bitrate = formats[i].bitrate;
            if (bitrate < formats[lowest].bitrate) {
                lowest = i;
            }
            if ((bitrate == -1 || bitrate <= budget) && (best == -1 || bitrate > formats[best].bitrate)) {
                best = i;
            }
        }
        return best != -1 ? best : lowest;
    }
}
