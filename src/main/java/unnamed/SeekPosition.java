package unnamed;

/** A seek point: a time and the byte position where it starts. */
public final class SeekPosition {
    public static final SeekPosition START = new SeekPosition(0, 0);
    public final long timeUs;
    public final long position;

    public SeekPosition(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public String toString() {
        return "[timeUs=" + timeUs + ", position=" + position + "]";
    }
}
