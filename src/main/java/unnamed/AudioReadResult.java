package unnamed;

/** The result of one audio read: bytes read (sizeInBytes, 0 or less on failure) and their timestamp in ns (timestampNs). */
public final class AudioReadResult {
    public final int sizeInBytes;
    public final long timestampNs;

    public AudioReadResult(int a, long b) {
        this.sizeInBytes = a;
        this.timestampNs = b;
    }
}
