package unnamed;

/** Counters copied under the snapshot's monitor, so a reader sees a consistent set. */
public final class CounterSnapshot {
    public int droppedFrames;
    public long totalProcessingOffsetUs;
    public int frameCount;
}
