package unnamed;

/** A seek point: a time in microseconds and the byte offset where it starts. */
public final class TimedOffset {
    public final long timeUs;
    public final long position;

    public TimedOffset(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
}
