package unnamed;

/**
 * Wraps a period so that positions stay inside [startUs, endUs) (end Long.MIN_VALUE for none).
 * A clipping error set by the source is thrown by the next seek.
 */
public final class ClippedMediaPeriod implements MediaPeriod {
    public final MediaPeriod wrappedPeriod;
    public final boolean allowDynamicUpdates;
    public boolean pendingInitialDiscontinuity;
    public long startUs;
    public long endUs;
    public ClippingException clippingError;

    public ClippedMediaPeriod(MediaPeriod wrappedPeriod, boolean enableInitialDiscontinuity, long startUs,
            long endUs, boolean allowDynamicUpdates) {
        this.wrappedPeriod = wrappedPeriod;
        this.pendingInitialDiscontinuity = enableInitialDiscontinuity;
        this.startUs = startUs;
        this.endUs = endUs;
        this.allowDynamicUpdates = allowDynamicUpdates;
    }

    public void updateWindowBounds(long startUs, long endUs) {
        this.startUs = startUs;
        this.endUs = endUs;
    }

    @Override
    public long seekToUs(long positionUs) {
        if (clippingError != null) {
            throw clippingError;
        }
        pendingInitialDiscontinuity = false;
        long target = Math.max(positionUs, startUs);
        if (endUs != Long.MIN_VALUE) {
            target = Math.min(target, endUs);
        }
        long reached = wrappedPeriod.seekToUs(target);
        return endUs == Long.MIN_VALUE ? Math.max(reached, startUs) : AtomTypes.clamp(reached, startUs, endUs);
    }

    @Override
    public long getBufferedPositionUs() {
        long buffered = wrappedPeriod.getBufferedPositionUs();
        if (buffered == Long.MIN_VALUE || (endUs != Long.MIN_VALUE && buffered >= endUs)) {
            return Long.MIN_VALUE;
        }
        return buffered;
    }
}
