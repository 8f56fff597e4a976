package unnamed;

/** A period of media that is loaded and read. */
public interface MediaPeriod {
    /** Moves to {@code positionUs}; returns the position actually reached. */
    long seekToUs(long positionUs);

    /** Buffered position in microseconds, Long.MIN_VALUE at the end of the source. */
    long getBufferedPositionUs();
}
