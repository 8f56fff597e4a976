package unnamed;

/** One sample of a packet: where its bytes are, its size, time and flags. */
public final class SampleEntry {
    public final long offset;
    public final int size;
    public final long timeUs;
    public final int flags;

    public SampleEntry(long offset, int size, long timeUs, int flags) {
        this.offset = offset;
        this.size = size;
        this.timeUs = timeUs;
        this.flags = flags;
    }
}
